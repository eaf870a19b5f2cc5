package com.norvatro.smartcampus_t.bean.adapter;

/**
 * A choice in a wheel dialog; the wheel shows toString(), the name.
 */
public class OptionBean {
    private String id;
    private String name;

    @Override
    public String toString() {
        return name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

package com.norvatro.smartcampus_t.bean.response;

public class VisitorResult {

    private String id;
    private String name;
    private String objectiv;
    private String phone;
    private String visitDate;


    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getObjectiv() {
        return objectiv;
    }

    public String getPhone() {
        return phone;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectiv(String objectiv) {
        this.objectiv = objectiv;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }
}

// Stand-in for JDAddressSelector's modified copy (chihane.jdaddressselector): the plain ISelectAble bean the app
// fills with a name, an id and an attached object.
package chihane.jdaddressselector;

public class AddressItem implements ISelectAble {

    private String name;
    private String id;
    private Object arg;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public Object getArg() {
        return arg;
    }

    public void setArg(Object arg) {
        this.arg = arg;
    }
}

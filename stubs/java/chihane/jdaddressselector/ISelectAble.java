// Stand-in for JDAddressSelector (chihane.jdaddressselector.ISelectAble) in the modified copy the app was built
// with (String ids), which no registry serves: one choice of one level.
package chihane.jdaddressselector;

public interface ISelectAble {

    String getName();

    String getId();

    /** Whatever the provider attached to the choice. */
    Object getArg();
}

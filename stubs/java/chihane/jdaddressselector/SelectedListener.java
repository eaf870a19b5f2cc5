// Stand-in for JDAddressSelector (chihane.jdaddressselector.SelectedListener): told the choices of every level
// once the last level is chosen.
package chihane.jdaddressselector;

import java.util.ArrayList;

public interface SelectedListener {

    void onAddressSelected(ArrayList<ISelectAble> selectAbles);
}

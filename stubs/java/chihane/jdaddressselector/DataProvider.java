// Stand-in for JDAddressSelector (chihane.jdaddressselector.DataProvider), modified copy with String ids: gives
// the selector the choices of a level, given the id chosen on the level above.
package chihane.jdaddressselector;

import java.util.List;

public interface DataProvider {

    void provideData(int currentDeep, String preId, DataReceiver receiver);

    interface DataReceiver {
        void send(List<ISelectAble> data);
    }
}

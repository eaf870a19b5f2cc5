// Stand-in for JDAddressSelector (chihane.jdaddressselector.Selector), modified copy with String ids, which no
// registry serves: a row of tabs (one per level chosen so far) over the list of the current level. Choosing an
// item asks the provider for the next level; choosing on the last level (or getting an empty next level)
// hands every level's choice to the listener. A tab goes back to its level.
package chihane.jdaddressselector;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one list of choices per level shown so far and one chosen item per level. Each reply from
 * the provider, and each new choice, first trims these lists back to the level concerned. Going
 * back through a tab and choosing again therefore drops every later level. The listener gets a
 * copy of the chosen items.
 */
public class Selector {

    private final Context context;
    private final int deep;
    private final LinearLayout view;
    private final LinearLayout tabs;
    private final ListView listView;
    private final List<List<ISelectAble>> levels = new ArrayList<>();
    private final ArrayList<ISelectAble> selected = new ArrayList<>();
    private int currentDeep;
    private DataProvider dataProvider;
    private SelectedListener selectedListener;

    public Selector(Context context, int deep) {
        this.context = context;
        this.deep = deep;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);
        tabs = new LinearLayout(context);
        listView = new ListView(context);
        view.addView(tabs);
        view.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                select(levels.get(currentDeep).get(position));
            }
        });
    }

    public View getView() {
        return view;
    }

    public void setDataProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
        request(0, "");
    }

    public void setSelectedListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    private void request(final int level, String preId) {
        if (dataProvider == null) {
            return;
        }
        dataProvider.provideData(level, preId, new DataProvider.DataReceiver() {
            @Override
            public void send(List<ISelectAble> data) {
                if (level > 0 && (data == null || data.isEmpty())) {
                    finish();
                    return;
                }
                while (levels.size() > level) {
                    levels.remove(levels.size() - 1);
                }
                levels.add(data == null ? new ArrayList<ISelectAble>() : data);
                show(level);
            }
        });
    }

    private void select(ISelectAble item) {
        while (selected.size() > currentDeep) {
            selected.remove(selected.size() - 1);
        }
        selected.add(item);
        if (selected.size() >= deep) {
            finish();
        } else {
            request(currentDeep + 1, item.getId());
        }
    }

    private void finish() {
        if (selectedListener != null) {
            selectedListener.onAddressSelected(new ArrayList<>(selected));
        }
    }

    private void show(int level) {
        currentDeep = level;
        List<String> names = new ArrayList<>();
        for (ISelectAble item : levels.get(level)) {
            names.add(item.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        tabs.removeAllViews();
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i <= level; i++) {
            TextView tab = new TextView(context);
            tab.setPadding(padding, padding, padding, padding);
            boolean chosen = i < level && i < selected.size();
            tab.setText(chosen ? selected.get(i).getName() : "请选择");
            tab.setTextColor(i == level ? 0xFFE4393C : Color.BLACK);
            final int tabLevel = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(tabLevel);
                }
            });
            tabs.addView(tab);
        }
    }
}

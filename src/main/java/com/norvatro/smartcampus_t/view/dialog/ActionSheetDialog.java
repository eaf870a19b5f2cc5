/*
 * Shows a list of ActionSheetBean entries as a dialog anchored to the bottom of the screen and
 * passes row taps on to a listener the caller sets. The three-argument constructor stores the
 * context and the list. onCreate runs when the dialog is first shown: it inflates the layout,
 * builds an ActionSheetAdapter over that list and relays the adapter's clicks through the dialog's
 * own listener field. Because that field is read at click time, a listener set after show still
 * gets taps.
 */
package com.norvatro.smartcampus_t.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.ActionSheetAdapter;
import com.norvatro.smartcampus_t.bean.adapter.ActionSheetBean;

import java.util.List;

public class ActionSheetDialog extends Dialog {

    private List<ActionSheetBean> datas;

    private Context context;

    private OnItemClickListener onItemClickListener = null;

    public ActionSheetDialog(Context context) {
        super(context);
    }

    public ActionSheetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only this constructor stores the context and data that onCreate uses for inflation and for
     * the adapter; the other constructors leave both null.
     */
    public ActionSheetDialog(Context context, int themeResId, List<ActionSheetBean> datas) {
        super(context, themeResId);
        this.context = context;
        this.datas = datas;
    }

    protected ActionSheetDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ActionSheetAdapter actionSheetAdapter = new ActionSheetAdapter(context, datas);
        // The relay checks the field on each click, so while no listener is set, taps are ignored
        // instead of failing.
        actionSheetAdapter.setOnItemClickListener(new ActionSheetAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(view,position);
                }
            }
        });
        recyclerView.setAdapter(actionSheetAdapter);
        setContentView(view);
        Window mwd = getWindow();
        mwd.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = mwd.getAttributes();
        // With BOTTOM gravity the y offset counts upward from the bottom edge, so the sheet sits
        // 20 pixels above it.
        attributes.y = 20;
        mwd.setAttributes(attributes);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }

}

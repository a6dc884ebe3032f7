/*
 * Shows a plain white list of strings in a dialog. A tap dismisses the dialog and then calls
 * onChoose with the tapped row's position. Callers map that index back into the same list they
 * passed to setItems.
 */
package net.galrilor.www.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.galrilor.www.R;

/**
 * Lists the document type names; tapping one closes the dialog and passes its index on.
 */
public class ChooseIdTypeDialog extends android.app.Dialog {
    private final ListView listView;

    public ChooseIdTypeDialog(Context context, final Function1<Integer, Unit> onChoose) {
        super(context, R.style.MyDialog);
        listView = new ListView(context);
        listView.setBackgroundColor(context.getResources().getColor(R.color.white));
        setContentView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first means the dialog is already closed when onChoose runs, even if
                // the callback opens another dialog.
                dismiss();
                onChoose.invoke(position);
            }
        });
    }

    /**
     * Each call replaces the adapter, so only the latest list is shown, and positions index into
     * that list.
     */
    public void setItems(List<String> items) {
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items));
    }
}

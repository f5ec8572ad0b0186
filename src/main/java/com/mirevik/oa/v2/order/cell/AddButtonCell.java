/*
 * Inflates the add-button row and forwards a tap anywhere on the row to the base cell's action
 * listener as onAdd, doing nothing while no listener is set; setText changes the row's label.
 */
package com.mirevik.oa.v2.order.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirevik.oa.v2.R;

public class AddButtonCell extends OrderAddBaseCell {

    TextView textView;

    /**
     * Passes parent only so the layout gets the right layout params; attachToRoot is false, so
     * attaching the row is left to the caller.
     */
    public static AddButtonCell instance(ViewGroup parent) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_add_button, parent, false);
        return new AddButtonCell(itemView);
    }

     private AddButtonCell(View itemView) {
        super(itemView);

         textView = (TextView) itemView.findViewById(R.id.textView);

         itemView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 if (actionListener != null) {
                     actionListener.onAdd();
                 }
             }
         });
    }

    public void setText(String text) {

        textView.setText(text);
    }

}

/*
 * Runs once an ad is dismissed and shows a themed Properties dialog for the video in the menu's
 * row. The dialog lists the video's name, duration, size, folder and date. Every field is read
 * from displayedItems at the item holder's adapterPosition, so that index must still point at the
 * same video when the callback fires. OK is wired to a dismiss listener for the same menu holder.
 */
package app.video.list;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ads.ui.AdManager;
import app.video.list.PrivateVideoAdapter.PrivateItemHolder.PrivateItemMenu.PrivateMenuHolder;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

import java.io.File;

public final class PropertiesMenuAction implements AdManager.AdCallback {
    public final PrivateMenuHolder host;

    public PropertiesMenuAction(PrivateMenuHolder host) {
        this.host = host;
    }

    @Override
    public final void onAdDismissed() {
        PrivateMenuHolder holder = host;
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(holder.menu.item.adapter.activity, R.style.MyAlertDialogStyle));
        LayoutInflater inflater = LayoutInflater.from(holder.menu.item.adapter.activity);
        builder.setTitle("Properties");
        // Inflated with a null parent because setView attaches it to the dialog.
        View view = inflater.inflate(R.layout.properties_dialog, null);

        TextView nameView = view.findViewById(R.id.name);
        PrivateVideoAdapter.PrivateItemHolder item = holder.menu.item;
        // item is reassigned before each field but always resolves to holder.menu.item, so all
        // fields come from one row.
        nameView.setText(item.adapter.displayedItems.get(item.adapterPosition).getDISPLAY_NAME());

        TextView durationView = view.findViewById(R.id.duration);
        item = holder.menu.item;
        durationView.setText(item.adapter.displayedItems.get(item.adapterPosition).getDURATION());

        TextView sizeView = view.findViewById(R.id.fsize);
        item = holder.menu.item;
        // Size and date, like duration, are shown as the model returns them, with no formatting
        // here.
        sizeView.setText(item.adapter.displayedItems.get(item.adapterPosition).getSIZE());

        TextView locationView = view.findViewById(R.id.location);
        item = holder.menu.item;
        // Shows the containing folder, so /storage/emulated/0/Movies/a.mp4 gives
        // /storage/emulated/0/Movies.
        locationView.setText(new File(item.adapter.displayedItems.get(item.adapterPosition).getDATA()).getParent());

        TextView dateView = view.findViewById(R.id.date);
        item = holder.menu.item;
        dateView.setText(item.adapter.displayedItems.get(item.adapterPosition).getDATE());

        builder.setView(view);
        DismissDeleteDialogListener okListener = new DismissDeleteDialogListener(holder);
        builder.setPositiveButton("OK", okListener);
        builder.show();
    }
}

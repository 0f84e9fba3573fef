/*
 * Drawer action run after an ad is dismissed. It opens FilePicker limited to a few video
 * extensions and waits for a result, then closes MainActivity's start drawer.
 */
package app.base;

import android.content.Intent;

import androidx.core.view.GravityCompat;

import app.ads.ui.AdManager;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.filemanager.FilePicker;

import java.util.ArrayList;

public final class PickVideoFilesAction implements AdManager.AdCallback {
    public final MainActivity.MainNavListener owner;

    public PickVideoFilesAction(MainActivity.MainNavListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissed() {
        // Only these three extensions, each with its leading dot, reach FilePicker under
        // "accepted_file_extensions".
        ArrayList<String> list = new ArrayList<>();
        list.add(".mp4");
        list.add(".3gp");
        list.add(".mkv");
        Intent intent = new Intent(owner.activity, FilePicker.class);
        intent.putExtra("accepted_file_extensions", list);
        // The picker's result comes back to MainActivity's onActivityResult with request code 21.
        owner.activity.startActivityForResult(intent, 21);
        owner.activity.drawerLayout.closeDrawer(GravityCompat.START);
    }
}

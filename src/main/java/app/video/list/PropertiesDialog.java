/*
 * Builds a properties dialog for the videos selected in the private adapter once an ad is
 * dismissed. It lists every selected name, sums file sizes and durations across the selection, and
 * formats the totals as minutes or seconds and as KB, MB or GB. The OK button and the dismiss
 * event each go to a listener given the adapter.
 */
package app.video.list;

import androidx.appcompat.app.AlertDialog;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ads.ui.AdManager;
import com.fenlavan.dcube.gallery.simplemobiletools.R;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public final class PropertiesDialog implements AdManager.AdCallback {

	public PropertiesDialog(PrivateVideoAdapter.SettingsHandler parent) {
		this.parent = parent;
	}

	public final PrivateVideoAdapter.SettingsHandler parent;

	@Override
	public final void onAdDismissed() {
		PrivateVideoAdapter videoAdapter = parent.adapter;
		AlertDialog.Builder dialog = new AlertDialog.Builder(new ContextThemeWrapper(videoAdapter.activity, R.style.MyAlertDialogStyle));
		LayoutInflater factory = LayoutInflater.from(videoAdapter.activity);
		dialog.setTitle("Properties");
		View dialogView = factory.inflate(R.layout.properties_dialog, null);
		TextView name = dialogView.findViewById(R.id.name);
		TextView duration = dialogView.findViewById(R.id.duration);
		TextView fsize = dialogView.findViewById(R.id.fsize);
		TextView location = dialogView.findViewById(R.id.location);
		TextView date = dialogView.findViewById(R.id.date);
		String fileSize;
		String durationText;
		String timeformat;
		long totalsize = 0;
		long totalduration = 0;
		StringBuilder fileName = new StringBuilder();
		// One retriever is reused for every file and released after the loop.
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		for (int i = 0; i < videoAdapter.selectedItems.size(); i++) {
			// The keys of selectedItems are positions in displayedItems.
			fileName.append(videoAdapter.displayedItems.get(videoAdapter.selectedItems.keyAt(i)).getDISPLAY_NAME()).append("\n");
			File file1 = new File(videoAdapter.displayedItems.get(videoAdapter.selectedItems.keyAt(i)).getDATA());
			totalsize = totalsize + file1.length();
			// A file that can't be read, or a missing duration, makes this throw. That file adds
			// nothing to the total, and the loop goes on.
			try {
				retriever.setDataSource(videoAdapter.activity, Uri.fromFile(file1));
				totalduration = totalduration + Long.parseLong(retriever.extractMetadata(
						MediaMetadataRetriever.METADATA_KEY_DURATION));
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Location and date are overwritten on each pass, so the values shown are those of the
			// last selected item.
			location.setText(file1.getParent());
			date.setText(videoAdapter.displayedItems.get(videoAdapter.selectedItems.keyAt(i)).getDATE());
		}
		// Integer division drops the remainder: 150000 ms gives 2min and 45000 ms gives 45s.
		// Exactly 60000 ms stays in seconds and shows as 60s.
		if (totalduration > 60000) {
			totalduration = totalduration / 60000;
			timeformat = "min";
		} else {
			totalduration = totalduration / 1000;
			timeformat = "s";
		}
		durationText = totalduration + timeformat;
		try {
			retriever.release();
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
		name.setText(fileName.toString());
		String sizeText = String.valueOf(totalsize);
		DecimalFormat df = new DecimalFormat("#.##");
		df.setRoundingMode(RoundingMode.FLOOR);
		// Bytes are converted to KB first. For example, 1572864 bytes is 1536 KB, which is not
		// under 1024, so it shows as 1.5 MB. FLOOR rounding to two places turns 1.499 into 1.49.
		double d = (Double.parseDouble(sizeText)) / 1024;
		if (d < 1024) {
			fileSize = df.format(d) + " KB";
		} else if ((d / 1024) < 1024) {
			d = (d / 1024);
			fileSize = df.format(d) + " MB";
		} else {
			d = (d / 1024);
			d = (d / 1024);
			fileSize = df.format(d) + " GB";
		}
		fsize.setText(fileSize);
		duration.setText(durationText);

		dialog.setView(dialogView);
		dialog.setPositiveButton("OK", new ConfirmDismissListener(videoAdapter));
		dialog.setOnDismissListener(new DismissActionListener(videoAdapter));

		dialog.show();
	}
}

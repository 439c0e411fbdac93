/*
 * Opens an email chooser for reporting the current offer. The subject names the offer code. The
 * body is a small grey HTML line of offer, app and device details, followed by space for the
 * user's own text.
 */
package th.lanvifen.unliminet.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

class ReportEmailListener implements DialogInterface.OnClickListener {
    final DetailActivity activity;

    ReportEmailListener(final DetailActivity activity) {
        this.activity = activity;
    }

    private String buildReportBody() {
        // Stays "0.0" if the package manager cannot find this app's own package.
        String versionName = "0.0";
        try {
            versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (final PackageManager.NameNotFoundException ignored) {
        }

        // Fields are separated by " || ". The trailing line breaks and non-breaking spaces leave
        // room for the user's message below the details.
        return "<small><font color=\"#BFBFBF\">|| " + activity.offer.getCode() + " || Price: " + activity.offer.getPrice() + " || Day: " + activity.dayText + " || Data: " + activity.offer.getLabel() + " || Max: " + activity.offer.getDataAmount() + " || Min: " + activity.offer.getPriceLabel() + " || Unliminet: " + versionName + " || OS: " + Build.VERSION.RELEASE + " || Device: " + Build.MODEL + " ||</font></small><br><br>&nbsp;&nbsp;";
    }

    private String buildMailtoUri() {
        // Only the subject is URI-encoded, so spaces and other reserved characters in the report
        // title and code stay valid inside the mailto URI.
        return "mailto:support@app.example?subject=" + Uri.encode(activity.getString(R.string.report_package) + ": " + activity.offer.getCode());
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        // ACTION_SENDTO with a mailto URI limits the chooser to email apps. Html.fromHtml then
        // turns the body into styled text.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(buildMailtoUri()));

        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(buildReportBody()));

        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.report_package)));
    }
}

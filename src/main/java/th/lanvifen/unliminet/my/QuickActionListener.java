/*
 * Handles the share and save popup that ServiceFragment opens on a long press of a service row.
 * Both actions read fragment.selectedService, which the long-click handler sets just before it
 * shows the popup. Each pick and each dismissal is tracked through the fragment's callback.
 */
package th.lanvifen.unliminet.my;

import android.content.Intent;
import android.provider.ContactsContract;

import app.quickaction.BasePopup;

class QuickActionListener implements BasePopup.ItemClickListener {
    final ServiceFragment fragment;

    QuickActionListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.callback.onTrackEvent("Quick Action", "Cancel", "");
    }

    @Override
    public void onItemClick(int position) {
        // Positions follow the order in which setupQuickActions adds the items: share first, then
        // save. Any other position does nothing and is not tracked.
        switch (position) {
            case 0:
                shareContact();
                fragment.callback.onTrackEvent("Quick Action", "Apply", "Share");
                break;
            case 1:
                saveContact();
                fragment.callback.onTrackEvent("Quick Action", "Apply", "Save");
                break;
            default:
                break;
        }
    }

    /**
     * Opens the contacts insert screen, filled in with the service name as the contact name and
     * its code as the phone number.
     */
    private void saveContact() {
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType("vnd.android.cursor.dir/contact");
        intent.putExtra(ContactsContract.Intents.Insert.NAME, fragment.selectedService.getName());
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, fragment.selectedService.getCode());
        fragment.startActivity(intent);
    }

    /**
     * Shares the name, code and a store link as plain text through a chooser, so the user picks
     * the receiving app.
     */
    private void shareContact() {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_SUBJECT, fragment.selectedService.getName());
        share.putExtra(Intent.EXTRA_TEXT,
                fragment.selectedService.getName() + ": " + fragment.selectedService.getCode()
                        + "\n\nhttps://play.google.com/store/apps/details?id=th.lanvifen.unliminet.my");
        share.setType("text/*");
        fragment.startActivity(Intent.createChooser(share, fragment.getString(R.string.share_via)));
    }
}

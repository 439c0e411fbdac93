/*
 * Holds one data packet offer for display, turning raw strings into string-resource ids and flags
 * as it is built. The constructor derives the title and name resources from name and provider, and
 * the duration resource and day count from a duration code. It also reads the autorenewal, Wi-Fi,
 * cancel-code and quota values from an underscore-separated option string, and stores the rest as
 * given. The kept Context formats prices through string resources, and PhoneUri turns the code
 * into a Uri.
 */
package th.lanvifen.unliminet.my.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import th.lanvifen.unliminet.my.R;

public class PacketInfo {
    private final Context context;
    private final PhoneUri phoneUri;
    private final String name;
    private final String code;
    private final String label;
    private final String dataAmount;
    private final String priceLabel;
    private final double price;
    private final boolean hasValidity;
    private final String options;
    private int days;
    private int titleRes;
    private int nameRes;
    private String cancelCode;
    private String internetQuota;
    private boolean wifiOnly = false;
    private boolean autoRenewal = false;
    private int durationRes;

    public PacketInfo(Context context,
                      String code,
                      String name,
                      String label,
                      String duration,
                      String dataAmount,
                      String priceLabel,
                      double price,
                      int days,
                      String options,
                      String provider){

        this.context = context;
        phoneUri = new PhoneUri(context);
        this.code = code;
        this.name = name;

        // name must be non-null, and provider must be non-null too when name is "social".
        mapTitleRes(name, provider);
        // getDays returns the day count set here from duration, and the days argument only sets
        // hasValidity below.
        mapDuration(duration);

        this.options = options;
        parseOptions(options);

        // A null or empty label is shown as the unlimited string.
        if (label ==null || label.length()<1){
            this.label = context.getString(R.string.unlimited);
        } else {
            this.label = label;
        }

        this.dataAmount = dataAmount;
        this.priceLabel = priceLabel;
        this.price = price;
        this.hasValidity = (days > 0);
    }

    private void mapDuration(String duration){
        // A null duration throws here, because a switch on a String dereferences it, and any other
        // unrecognised code, such as "30d" or "2d", falls to the 30-day default.
        switch (duration){
            case "1d":
                this.durationRes = R.string.type_1day;
                this.days = 1;
                break;
            case "3d":
                this.durationRes = R.string.type_3days;
                this.days = 3;
                break;
            case "5d":
                this.durationRes = R.string.type_5days;
                this.days = 5;
                break;
            case "7d":
                this.durationRes = R.string.type_7days;
                this.days = 7;
                break;
            default:
                this.durationRes = R.string.type_30days;
                this.days = 30;
        }
    }

    private void mapTitleRes(String name, String provider){
        if (name.equals("social")){
            this.titleRes = R.string.social;
            // Any provider other than the three named ones gets the combined name.
            this.nameRes = (provider.equals("facebook"))? R.string.facebook:
                    (provider.equals("line"))? R.string.line:
                            (provider.equals("whatsapp"))? R.string.whatsapp:
                                    R.string.facebook_line_whatsapp;
        } else {
            this.titleRes = R.string.internet;
            this.nameRes = R.string.social;
        }
    }

    private void parseOptions(String options){
        if (options == null){
            return;
        }
        // Each token is tested in order, so the exact autorenewal and wifi matches are tried
        // before the substring checks; for example "autorenewal_cancel123_internet5GB" sets
        // autoRenewal, cancelCode "123" and internetQuota "5GB".
        String[] optionSet = TextUtils.split(options, "_");
        for (String option : optionSet) {
            if (option.equals("autorenewal")){
                this.autoRenewal = true;

            } else if (option.equals("wifi")){
                this.wifiOnly = true;

            } else if (option.contains("cancel")){
                // Keeps everything after the first six characters, which is the length of
                // "cancel".
                this.cancelCode = option.substring(6);

            } else if (option.contains("internet")){
                this.internetQuota = option.substring(8);
            }
        }
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public int getDays() {
        return days;
    }

    public String getDataAmount() {
        return dataAmount;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public double getPrice() {
        return price;
    }

    public String formatPrice(){
        return String.format(context.getString(R.string.price_with_currency), this.price);
    }

    public String formatPriceWithVat(){
        // Adds 7 percent, and the float constant widens to a double slightly above 1.07, so 100.0
        // gives about 107.000005 before formatting.
        return String.format(context.getString(R.string.price_with_vat), this.price * 1.07f);
    }

    public int getNameRes() {
        return nameRes;
    }

    public Uri getCodeUri(){
        return phoneUri.toUri(code);
    }

    public int getTitleRes() {
        return titleRes;
    }

    public boolean isAutoRenewal() {
        return autoRenewal;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }
}

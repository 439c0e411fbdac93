/*
 * Turns a yyyy-MM-dd date string into display text once, in the constructor, and toString returns
 * that text. Under a Thai default locale it writes the day, a short Thai month name and the
 * Buddhist-era year. Under any other locale it uses the platform's locale formatting. Input that
 * fails to parse is kept as given.
 */
package th.lanvifen.unliminet.my.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import d.g.StringsKt;

public final class ThaiDate {
    public static final ThaiDateCompanion Companion = new ThaiDateCompanion();

    private static final String[] thaiMonths;

    public static final class ThaiDateCompanion {
        private ThaiDateCompanion() {
        }

    }

    static {
        thaiMonths = new String[]{"ม.ค", "ก.พ", "มี.ค", "เม.ย", "พ.ค", "มิ.ย", "ก.ค", "ส.ค", "ก.ย", "ต.ค", "พ.ย", "ธ.ค"};
    }

    private String text;

    @Override
    public String toString() {
        return this.text;
    }

    public ThaiDate(String strDate) {

        Locale locale = Locale.getDefault();
        // The parser is lenient by default, so an out-of-range part rolls over instead of failing,
        // as when "2020-13-01" parses as January 2021.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
        try {
            Date parsedDate = simpleDateFormat.parse(strDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsedDate);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int thisDay = calendar.get(Calendar.DAY_OF_MONTH);
            String language = locale.getLanguage();
            if (StringsKt.startsWith(language, "th", false, 2, null)) {
                // Thai format: day, short month name, Buddhist era year
                // The month is 0–11, so it indexes thaiMonths directly.
                // Buddhist era = Gregorian + 543, e.g. "2020-03-15" gives "15 มี.ค 2563".
                year += 543;
                text = String.format("%s %s %s", thisDay, thaiMonths[month], year);
                return;
            }
            this.text = parsedDate.toLocaleString();
            return;
        } catch (ParseException e) {
            // Unparseable text such as "15/03/2020" is shown unchanged.
            this.text = strDate;
        }
    }
}

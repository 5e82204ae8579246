/*
 * Shows date/time wheel pickers and single-list option pickers from the bigkoo pickerview library,
 * anchored to a TextView. Each time picker reads the TextView's current text (or, in the dialog
 * variant, a parsed pattern) as the start value and limits the range to ten years back and thirty
 * years ahead of now. It maps a matched format pattern to the visible wheel columns and hands the
 * confirmed value back through the view or a listener. The option pickers preselect the entry
 * whose text equals the TextView's text and report the chosen PickerItem through OnPickerListener.
 * Errors in the time pickers are printed and swallowed.
 */
package com.galvitia.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.galvitia.common.model.PickerItem;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/*
 * 日期选择
 */
public class PickerViewUtil {


    /**
     * 下拉，定位到TextView左下角
     **/
    public static void showPickerTimeAsPop(final Context context, final TextView textView, final String
            showFormDate, final OnDataChangedListener changedListener) {
        // A null context or view ends the call silently, with no picker and no callback.
        if (context == null || textView == null) {
            return;
        }

        // The pattern is needed twice, to parse the current text and to format the picked date, so
        // an empty pattern opens nothing.
        if (StringUtil.isEmpty(showFormDate)) {
            return;
        }

        try {
            // The cast requires an Activity; any other Context throws ClassCastException here,
            // which the catch at the end swallows, so no picker appears.
            KeyboardUtil.hideKeyboard((Activity) context);
            // On confirm the chosen Date is formatted with the same pattern, written into
            // textView, and only then is the no-argument listener told, so it can read the new
            // text from the view.
            TimePickerBuilder timePickerBuilder=new TimePickerBuilder(context, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    textView.setText(DateUtil.formatPattern(date, showFormDate));
                    if (changedListener != null) {
                        changedListener.notifyDataChanged();
                    }
                }
            }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                // Wheel movements before confirm are ignored; only the confirmed selection changes
                // the view.
                @Override
                public void onTimeSelectChanged(Date date) {

                }
            });
            // The picker starts at the current time, replaced only when the shown text parses
            // with the pattern to a non-null Date.
            Calendar calendar = Calendar.getInstance();
            String shownDate = textView.getText().toString();
            if (BaseUtil.isValid(shownDate)) {
                // The ParsePosition form of parse returns null rather than throwing when the text
                // doesn't match. It reads only as far as the pattern needs, so trailing characters
                // after a valid prefix are ignored.
                Date date = new SimpleDateFormat(showFormDate).parse(shownDate, new ParsePosition(0));
                if (date != null) {
                    calendar.setTime(date);
                }
            }

            // Both range ends come from the current time, not from the shown date, so a shown date
            // more than ten years old lies below the start of the range.
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.add(Calendar.YEAR, -10);
            timePickerBuilder.setDate(calendar);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.add(Calendar.YEAR, 30);
            timePickerBuilder.setRangDate(startCalendar, endCalendar);
            // isCyclic(true) makes each wheel wrap around from its last value to its first.
            timePickerBuilder.setTitleBgColor(Color.WHITE).setTitleText("请选择").isCyclic(true);
            // The six flags are year, month, day, hour, minute and second, in that order. This
            // all-true value stays in effect for any pattern the chain below does not match, such
            // as "MM-dd".
            timePickerBuilder.setType(new boolean[]{true, true, true, true, true, true});

            // Patterns are matched by exact string equality. For example, "yyyy-MM-dd HH:mm" shows
            // every column except seconds, and "HH:mm" shows only hour and minute.
            if (showFormDate.equals("yyyy-MM-dd HH:mm:ss")) {
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, true});
            } else if (showFormDate.equals("yyyy-MM-dd HH:mm")) {
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
            } else if (showFormDate.equals("yyyy-MM-dd HH")) {
                timePickerBuilder.setType(new boolean[]{true, true, true, true, false, false});
            } else if (showFormDate.equals("yyyy-MM-dd")) {
                timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
            } else if (showFormDate.equals("HH:mm:ss")) {
                timePickerBuilder.setType(new boolean[]{false, false, false, true, true, true});
            } else if (showFormDate.equals("yyyy-MM")) {
                timePickerBuilder.setType(new boolean[]{true, true, false, false, false, false});
            } else if (showFormDate.equals("HH:mm")) {
                timePickerBuilder.setType(new boolean[]{false, false, false, true, true, false});
            }
            // Every builder setting above has to be made before build, because the view is created
            // from the builder at this point.
            TimePickerView pvCustomTime = timePickerBuilder.build();
            pvCustomTime.show(textView);
        } catch (Exception e) {
            // Any exception, including a failed cast or a bad pattern in SimpleDateFormat, is only
            // printed. The caller gets no signal and textView keeps its text.
            e.printStackTrace();
        }
    }


    /**
     * 下拉，定位到TextView左下角
     **/
    public static void showPickerTimeAsPopsetDecorView(final Context context, final TextView textView, final String
            showFormDate, final OnDataChangedListener changedListener) {
        // The steps match the first showPickerTimeAsPop with two differences. There is no "HH:mm"
        // branch, so that pattern keeps all six columns. The picker is also attached to the
        // Activity's content view.
        if (context == null || textView == null) {
            return;
        }

        if (StringUtil.isEmpty(showFormDate)) {
            return;
        }

        try {
            KeyboardUtil.hideKeyboard((Activity) context);
            TimePickerBuilder timePickerBuilder=new TimePickerBuilder(context, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    textView.setText(DateUtil.formatPattern(date, showFormDate));
                    if (changedListener != null) {
                        changedListener.notifyDataChanged();
                    }
                }
            }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                @Override
                public void onTimeSelectChanged(Date date) {

                }
            });
            Calendar calendar = Calendar.getInstance();
            String shownDate = textView.getText().toString();
            if (BaseUtil.isValid(shownDate)) {
                Date date = new SimpleDateFormat(showFormDate).parse(shownDate, new ParsePosition(0));
                if (date != null) {
                    calendar.setTime(date);
                }
            }

            Calendar startCalendar = Calendar.getInstance();
            startCalendar.add(Calendar.YEAR, -10);
            timePickerBuilder.setDate(calendar);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.add(Calendar.YEAR, 30);
            timePickerBuilder.setRangDate(startCalendar, endCalendar);
            timePickerBuilder.setTitleBgColor(Color.WHITE).setTitleText("请选择").isCyclic(true);
            timePickerBuilder.setType(new boolean[]{true, true, true, true, true, true});

            // Only six patterns change the columns here; any other pattern keeps the all-true
            // default set just above.
            if (showFormDate.equals("yyyy-MM-dd HH:mm:ss")) {
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, true});
            } else if (showFormDate.equals("yyyy-MM-dd HH:mm")) {
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
            } else if (showFormDate.equals("yyyy-MM-dd HH")) {
                timePickerBuilder.setType(new boolean[]{true, true, true, true, false, false});
            } else if (showFormDate.equals("yyyy-MM-dd")) {
                timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
            } else if (showFormDate.equals("HH:mm:ss")) {
                timePickerBuilder.setType(new boolean[]{false, false, false, true, true, true});
            } else if (showFormDate.equals("yyyy-MM")) {
                timePickerBuilder.setType(new boolean[]{true, true, false, false, false, false});
            }
            // android.R.id.content is the Activity's content frame, and the picker is placed
            // inside it as its parent. The Activity cast has already succeeded at the keyboard
            // step, so it can't fail here.
            timePickerBuilder.setDecorView((ViewGroup) (((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content)));
            TimePickerView pvCustomTime = timePickerBuilder.build();
            pvCustomTime.show(textView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * This variant takes a caller-given title and reports the result as a string. The confirmed
     * date, formatted with showFormDate, goes to changedListener, and textView is never written.
     * textView still supplies the initial value and the anchor for show.
     */
    public static void showPickerTimeAsPop(final Context context, TextView textView, final String showFormDate, String
            title, final OnChangedListener changedListener) {
        if (context == null || textView == null) {
            return;
        }

        if (StringUtil.isEmpty(showFormDate)) {
            return;
        }

        try {
            KeyboardUtil.hideKeyboard((Activity) context);
            TimePickerBuilder timePickerBuilder=new TimePickerBuilder(context, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // With a null listener the confirmed date is simply dropped, because nothing
                    // is written to the view.
                    if (changedListener != null) {
                        changedListener.notifyDataChanged(DateUtil.formatPattern(date, showFormDate));
                    }
                }
            }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                @Override
                public void onTimeSelectChanged(Date date) {

                }
            });
            Calendar calendar = Calendar.getInstance();
            String shownDate = textView.getText().toString();
            if (BaseUtil.isValid(shownDate)) {
                Date date = new SimpleDateFormat(showFormDate).parse(shownDate, new ParsePosition(0));
                if (date != null) {
                    calendar.setTime(date);
                }
            }

            Calendar startCalendar = Calendar.getInstance();
            startCalendar.add(Calendar.YEAR, -10);
            timePickerBuilder.setDate(calendar);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.add(Calendar.YEAR, 30);
            timePickerBuilder.setRangDate(startCalendar, endCalendar);
            timePickerBuilder.setTitleBgColor(Color.WHITE).setTitleText(title).isCyclic(true);
            timePickerBuilder.setType(new boolean[]{true, true, true, true, true, true});

            // There is no "HH:mm" branch here either, so that pattern shows all six columns.
            if (showFormDate.equals("yyyy-MM-dd HH:mm:ss")) {
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, true});
            } else if (showFormDate.equals("yyyy-MM-dd HH:mm")) {
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
            } else if (showFormDate.equals("yyyy-MM-dd HH")) {
                timePickerBuilder.setType(new boolean[]{true, true, true, true, false, false});
            } else if (showFormDate.equals("yyyy-MM-dd")) {
                timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
            } else if (showFormDate.equals("HH:mm:ss")) {
                timePickerBuilder.setType(new boolean[]{false, false, false, true, true, true});
            } else if (showFormDate.equals("yyyy-MM")) {
                timePickerBuilder.setType(new boolean[]{true, true, false, false, false, false});
            }

            TimePickerView pvCustomTime = timePickerBuilder.build();
            pvCustomTime.show(textView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 中间
     **/
    public static void showPickerTimeAsDialog(final Context context, final TextView textView, final String formDateType) {
        // This is the centered dialog form. Unlike the pop variants, it does not hide the
        // keyboard, needs no Activity, takes no listener, and leaves the title background and
        // wheel wrapping at the library defaults.
        if (context == null || textView == null) {
            return;
        }

        // The pattern is checked with BaseUtil.isValid, whereas the pop variants use
        // StringUtil.isEmpty.
        if (!BaseUtil.isValid(formDateType)) {
            return;
        }

        try {
            TimePickerBuilder timePickerBuilder=new TimePickerBuilder(context, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    textView.setText(DateUtil.formatPattern(date, formDateType));
                }
            }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                @Override
                public void onTimeSelectChanged(Date date) {

                }
            });

            // Dialog mode must be set before build to take effect in the view created at build.
            timePickerBuilder.isDialog(true);
            Calendar calendar = Calendar.getInstance();
            // The start value comes from DateUtil.parsePattern applied to the pattern string
            // itself, not from textView's text. When that returns null, the picker opens at the
            // current time.
            if (BaseUtil.isValid(formDateType)) {
                Date date = DateUtil.parsePattern(formDateType);
                if (date != null) {
                    calendar.setTime(date);
                }
            }
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.add(Calendar.YEAR, -10);
            timePickerBuilder.setDate(calendar);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.add(Calendar.YEAR, 30);
            timePickerBuilder.setRangDate(startCalendar, endCalendar);
            timePickerBuilder.setTitleText("请选择");
            timePickerBuilder.setType(new boolean[]{true, true, true, true, true, true});

            // Only the four patterns that begin with "yyyy-MM-dd" are matched. Time-only or
            // year-month patterns keep all six columns.
            if (formDateType.equals("yyyy-MM-dd HH:mm:ss")) {
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, true});
            } else if (formDateType.equals("yyyy-MM-dd HH:mm")) {
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
            } else if (formDateType.equals("yyyy-MM-dd HH")) {
                timePickerBuilder.setType(new boolean[]{true, true, true, true, false, false});
            } else if (formDateType.equals("yyyy-MM-dd")) {
                timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
            }

            TimePickerView pvCustomTime = timePickerBuilder.build();
            pvCustomTime.show(textView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Used by the two time pickers that write into the TextView themselves. It fires after the new
     * text has been set.
     */
    public interface OnDataChangedListener {
        void notifyDataChanged();
    }

    /**
     * Used by the titled time picker, which passes the formatted date instead of writing the view.
     */
    public interface OnChangedListener {
        void notifyDataChanged(String value);
    }

    /**
     * 下拉，和TextView左最左边对齐
     **/
    public static void showPickerAsPop(final Context context, final List<PickerItem> items, final TextView textView,
                                       final OnPickerListener onPickerListener) {
        // An empty list is allowed; only null arguments end the call.
        if (context == null || items == null || textView == null) {
            return;
        }
        OptionsPickerBuilder optionsPickerBuilder=new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is checked against the list's current size before get, and null entries
                // are skipped. In either case the view and listener stay untouched.
                if (options1 < items.size()) {
                    PickerItem pickerItem = items.get(options1);
                    if (pickerItem != null) {
                        textView.setText(pickerItem.getText());
                        if (onPickerListener != null) {
                            onPickerListener.onSelectItem(textView, pickerItem);
                        }
                    }
                }
            }
        });
        // The current text is used only to find which entry to preselect.
        String oldValue = textView.getText().toString();
        optionsPickerBuilder.setTitleText("请选择");

        if (BaseUtil.isValid(oldValue)) {
            int size = items.size();
            // The loop doesn't stop at the first match, so each match overwrites the one before
            // and the last matching index wins. For items with texts A, B, A and shown text A,
            // index 2 is preselected.
            for (int i = 0; i < size; i++) {
                PickerItem item = items.get(i);
                if (item != null) {
                    if (oldValue.equals(item.getText())) {
                        optionsPickerBuilder.setSelectOptions(i);
                    }
                }
            }
        }
        OptionsPickerView pvOptions = optionsPickerBuilder.build();
        // The list becomes the single wheel's data after build. No second or third level is given,
        // so option2 and options3 in the callback carry no item.
        pvOptions.setPicker(items);
        pvOptions.show(textView);
    }

    /**
     * 中间
     *
     * @param context
     * @param items
     * @param textView
     */
    public static void showPickerAsDialog(final Context context, final List<PickerItem> items, final TextView textView,
                                          final OnPickerListener onPickerListener) {
        // The steps match showPickerAsPop; the only difference is dialog mode, set below.
        if (context == null || items == null || textView == null) {
            return;
        }
        OptionsPickerBuilder optionsPickerBuilder=new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 < items.size()) {
                    PickerItem pickerItem = items.get(options1);
                    if (pickerItem != null) {
                        textView.setText(pickerItem.getText());
                        if (onPickerListener != null) {
                            onPickerListener.onSelectItem(textView, pickerItem);
                        }
                    }
                }
            }
        });

        // As in the time dialog, this flag must be set before build so the created view opens as a
        // centered dialog.
        optionsPickerBuilder.isDialog(true);
        String oldValue = textView.getText().toString();
        optionsPickerBuilder.setTitleText("请选择");

        if (BaseUtil.isValid(oldValue)) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                PickerItem item = items.get(i);
                if (item != null) {
                    if (oldValue.equals(item.getText())) {
                        optionsPickerBuilder.setSelectOptions(i);
                    }
                }
            }
        }
        OptionsPickerView pvOptions = optionsPickerBuilder.build();
        pvOptions.setPicker(items);
        pvOptions.show(textView);
    }

    /**
     * Receives the anchor TextView and the chosen item, after the view's text has already been set
     * to the item's text.
     */
    public interface OnPickerListener {
        public void onSelectItem(View view, PickerItem pickerItem);

    }
}

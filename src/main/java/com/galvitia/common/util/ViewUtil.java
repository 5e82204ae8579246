/*
 * Copies data between a bean and the TextViews of an Activity, using each field's ViewMeta
 * annotation to find its view by id. setTextViewValue writes field values into the views, with
 * optional money formatting and the annotation's prefix and suffix. getTextViewValue reads view
 * text back into the fields through ReflectUtil. Any exception inside either loop is swallowed,
 * which also ends processing of the remaining fields.
 */
package com.galvitia.common.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.galvitia.common.annotation.ViewMeta;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Set;

public class ViewUtil extends DataUtil {

	Activity context;

	public ViewUtil() {}

	public ViewUtil(Activity context) {
		super(context);
		this.context = context;
	}

	public <T> void setTextViewValue(T bean) {
		if (context == null || bean == null) {
			return;
		}

		try {

			HashMap<String, Field> fieldMap = ReflectUtil.getFieldMap(bean);

			Set<String> keyList = fieldMap.keySet();

			for (String key : keyList) {

				Field field = fieldMap.get(key);

				if (field == null)
					continue;

				if (!field.isAnnotationPresent(ViewMeta.class)) {
					continue;
				}

				ViewMeta viewMeta = field.getAnnotation(ViewMeta.class);

				int viewId = viewMeta.id();

				if (viewMeta == null || viewMeta.id() <= 0) {
					continue;
				}

				View view = context.findViewById(viewId);

				if (view == null || !(view instanceof TextView)) {
					continue;
				}

				Object obj = field.get(bean);

				TextView tv = (TextView) view;

				String value = ReflectUtil.getFieldValue(field, obj);

				// Money fields pass through strToDoubleStr, so "12" shows as "12" and "0.5" as
				// "0.50" before the prefix and suffix are added.
				if (viewMeta.isMoney()) {
					value = StringUtil.strToDoubleStr(value);
				}

				tv.setText(viewMeta.prefix() + value + viewMeta.suffix());

			}

		} catch (Exception e) {

		}

	}

	/**
	 * Returns the TextView bound to an annotated field, or null when the field has no annotation,
	 * its id is zero or below, or the id finds no view or a view that is not a TextView.
	 */
	private TextView getTextView(Field field) {
		if (field == null)
			return null;

		if (!field.isAnnotationPresent(ViewMeta.class)) {
			return null;
		}

		ViewMeta viewMeta = field.getAnnotation(ViewMeta.class);

		int viewId = viewMeta.id();

		if (viewMeta == null || viewMeta.id() <= 0) {
			return null;
		}

		View view = context.findViewById(viewId);

		if (view == null || !(view instanceof TextView)) {
			return null;
		}

		return (TextView) view;
	}

	public <T> void getTextViewValue(T bean) {
		if (context == null || bean == null) {
			return;
		}

		try {

			HashMap<String, Field> fieldMap = ReflectUtil.getFieldMap(bean);

			Set<String> keyList = fieldMap.keySet();

			for (String key : keyList) {

				Field field = fieldMap.get(key);
				if (field == null) {
					continue;
				}

				TextView tv = getTextView(field);
				if (tv == null) {
					continue;
				}

				ReflectUtil
						.setFieldValue(field, bean, tv.getText().toString());

			}

		} catch (Exception e) {

		}
	}

	public void setTextViewValue(int viewId, String value) {

		// An empty value leaves the view's current text untouched rather than clearing it.
		if (context == null || StringUtil.isEmpty(value) || viewId == 0) {
			return;
		}

		((TextView) context.findViewById(viewId)).setText(value);

	}

	/**
	 * 设置View的显示或隐藏
	 * 
	 */
	public void setViewVisible(boolean visible, int... viewId) {

		if (viewId != null && viewId.length > 0) {

			for (int id : viewId) {

				View view = context.findViewById(id);

				if (view != null) {
					// INVISIBLE keeps the hidden view's layout space, while setViewGone below
					// removes it with GONE; ids that find no view are skipped.
					view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
				}
			}

		}

	}

	/**
	 * 设置View的显示或隐藏
	 * 
	 */
	public void setViewGone(boolean visible, int... viewId) {

		if (viewId != null && viewId.length > 0) {

			for (int id : viewId) {

				View view = context.findViewById(id);

				if (view != null) {
					view.setVisibility(visible ? View.VISIBLE : View.GONE);
				}
			}

		}

	}

}

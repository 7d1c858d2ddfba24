/*
 * Keeps at most one processor for each exact class, creating it by reflection on first
 * registration, and offers each activity result to them in registration order until one accepts.
 * Parcelling writes only the count and the class names. Reading registers each name again, so
 * every processor comes back as a fresh instance without its field values.
 */
package com.jalnorix.tech.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one processor a class and offers them each activity result; parcelled as their class names.
 */
public class UnityPluginFacadeImpl implements UnityPluginFacade, Parcelable {
	private final List<PluginActivityResultProcessor> mProcessors = new ArrayList<>();

	@Override
	public <T extends PluginActivityResultProcessor> T registerActivityResultProcessor(final Class<T> processorClass) {
		for (PluginActivityResultProcessor processor : mProcessors) {
			// An exact class match, so a subclass and its parent each get their own instance.
			if (processor.getClass() == processorClass) {
				return processorClass.cast(processor);
			}
		}
		try {
			// Needs a no-argument constructor; any reflective failure becomes
			// IllegalArgumentException.
			final T processor = processorClass.getDeclaredConstructor().newInstance();
			mProcessors.add(processor);
			return processor;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public boolean processActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		for (PluginActivityResultProcessor processor : mProcessors) {
			// The first processor to return true ends the search, so later ones never see that
			// result.
			if (processor.processActivityResult(activity, requestCode, resultCode, data)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(mProcessors.size());
		for (PluginActivityResultProcessor processor : mProcessors) {
			out.writeString(processor.getClass().getName());
		}
	}

	public static final Creator<UnityPluginFacadeImpl> CREATOR = new Creator<UnityPluginFacadeImpl>() {
		@Override
		public UnityPluginFacadeImpl createFromParcel(Parcel in) {
			final UnityPluginFacadeImpl facade = new UnityPluginFacadeImpl();
			for (int i = in.readInt(); i > 0; i--) {
				try {
					// An unknown name throws, and a class that is not a processor fails in
					// asSubclass with ClassCastException.
					facade.registerActivityResultProcessor(Class.forName(in.readString()).asSubclass(PluginActivityResultProcessor.class));
				} catch (ClassNotFoundException e) {
					throw new IllegalArgumentException(e);
				}
			}
			return facade;
		}

		@Override
		public UnityPluginFacadeImpl[] newArray(int size) {
			return new UnityPluginFacadeImpl[size];
		}
	};
}

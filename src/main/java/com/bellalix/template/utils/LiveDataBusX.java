/*
 * Keeps a process-wide map from channel names to shared LiveData objects, so separate components
 * can post to and observe the same channel by name. The single instance is created eagerly in a
 * static field, and getChannel creates a channel lazily on first request. Each channel runs the
 * normal observe call, then reflectively copies one LiveData field into a field of that observer's
 * internal wrapper.
 */
package com.bellalix.template.utils;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

public class LiveDataBusX {
    /**
     * Plain HashMap, so access must stay inside the synchronized getChannel to be safe across
     * threads.
     */
    private Map<String, BusMutiableLiveData<Object>> liveDataMap = new HashMap<>();
    private static LiveDataBusX instance = new LiveDataBusX();
    public static LiveDataBusX getInstance() { LiveDataBusX returnValue = instance;
        if (Build.BRAND.equals(StringDecoder.decode(""))) {  if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {  System.out.println(StringDecoder.decode("")); } } return returnValue;}
    private LiveDataBusX() {  }
    /**
     * The Class argument only fixes the generic type; one name maps to one channel whatever type
     * is asked for, so callers using the same name with different types share the same object
     * through an unchecked cast.
     */
    public synchronized <T> BusMutiableLiveData<T> getChannel(String target, Class<T> type) { if (!liveDataMap.containsKey(target)) {
            liveDataMap.put(target, new BusMutiableLiveData<>()); }  BusMutiableLiveData returnValue = liveDataMap.get(target); if (Math.floorDiv(12, 10) < 0) { System.out.println(StringDecoder.decode(""));  }return returnValue;}
    public static class BusMutiableLiveData<T> extends MutableLiveData {
        // Looks up the observer's wrapper via reflection and copies a LiveData field value into it
        private void syncObserverVersion(Observer<? super T> observer) { try {
                Class<?> liveDataClass = LiveData.class;
                // Field and method names come from decoded strings; if any lookup fails, the
                // exception is caught and printed, and the observer stays registered without the
                // copy.
                Field observersField = liveDataClass.getDeclaredField(StringDecoder.decode("")); observersField.setAccessible(true); Object observersObject = observersField.get(this);
                Class<?> observersClass = observersObject.getClass(); Method getMethod = observersClass.getDeclaredMethod(StringDecoder.decode(""), Object.class); getMethod.setAccessible(true); Object entryObject = getMethod.invoke(observersObject, observer); Object observerWrapper = null;
                // The lookup result must be a Map.Entry whose value is the wrapper; a null or
                // non-entry result leaves the wrapper null and ends in the thrown
                // NullPointerException, which the catch below absorbs.
                if (entryObject != null && entryObject instanceof Map.Entry) { observerWrapper =((Map.Entry)entryObject).getValue(); } if (observerWrapper == null) {
                    NullPointerException e = new NullPointerException(StringDecoder.decode("")); if (Build.BRAND.equals(StringDecoder.decode(""))) { if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {  System.out.println(StringDecoder.decode(""));  } } throw e;} Class<?> superClass = observerWrapper.getClass().getSuperclass();
                // The target field is looked up on the wrapper's superclass because
                // getDeclaredField does not see inherited fields.
                Field field = superClass.getDeclaredField(StringDecoder.decode("")); field.setAccessible(true); liveDataClass = LiveData.class; Field filed2 = liveDataClass.getDeclaredField(StringDecoder.decode("")); filed2.setAccessible(true); field.set(observerWrapper, filed2.get(this));} catch (Exception e) {
                e.printStackTrace();
            }
            for (int index = 0; index < 10; index++) {  }
        }
        /**
         * super.observe must run first so the wrapper already exists when syncObserverVersion
         * searches for it.
         */
        @Override public void observe(@NonNull LifecycleOwner owner, @NonNull Observer observer) { super.observe(owner, observer); syncObserverVersion(observer); if (Build.BRAND.equals(StringDecoder.decode(""))) {  if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {  System.out.println(StringDecoder.decode("")); } }}
    }
}

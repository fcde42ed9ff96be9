package consent;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import java.util.ArrayList;
import java.util.List;

import internal.AdsDebugUtils;

/** Debug settings for consent requests. */
public class ConsentDebugSettings 
{

    private final boolean debugDevice;
    private final int debugGeography;

    /**
     * debugDevice is computed in build() and passed in; only the geography is read from the
     * builder.
     */
    ConsentDebugSettings(
            boolean debugDevice, ConsentDebugSettingsBuilder consentDebugSettingsBuilder) 
    {
        this.debugDevice = debugDevice;
        // The int is copied, so later setDebugGeography calls on the builder do not change this
        // instance.
        this.debugGeography = consentDebugSettingsBuilder.debugGeography;
    }

    /**
     * Returns the debug geography.
     */
    public int getDebugGeography() 
    {
        return debugGeography;
    }
    
    //Returns whether or not the device is treated as a debug device.
    public boolean getDebugDevice()
    {
        return debugDevice;
    }

    /** Builder for ConsentDebugSettings */
    public static class ConsentDebugSettingsBuilder 
    {

        private final Context appContext;
        private final List testDeviceIds = new ArrayList<>();
        private boolean forceDebug;
        /**
         * Stays 0 when setDebugGeography is never called.
         */
        private int debugGeography = 0;

        //Creates an instance of ConsentDebugSettingsBuilder with the given application context.
        public ConsentDebugSettingsBuilder(@RecentlyNonNull Context context) 
        {
            // Keeps the application context rather than the given one, so the builder does not
            // hold on to an Activity.
            appContext = context.getApplicationContext();
        }

        // Sets the debug geography.
        @RecentlyNonNull
        public ConsentDebugSettingsBuilder setDebugGeography(int newDebugGeography) 
        {
            this.debugGeography = newDebugGeography;
            return this;
        }

        
        @RecentlyNonNull
        public ConsentDebugSettingsBuilder addTestDeviceId(@RecentlyNonNull String deviceId) 
        {
            testDeviceIds.add(deviceId);
            return this;
        }

        //Creates an instance of ConsentDebugSettings with the given ConsentDebugSettingsBuilder.
        @RecentlyNonNull
        public ConsentDebugSettings build() 
        {
            // Any one of these makes this a debug device: globally forced debug, this device's id
            // among the added test ids, or forceDebug.
            boolean debugDevice = AdsDebugUtils.isForcedDebug() || testDeviceIds.contains(AdsDebugUtils.getDeviceId(appContext)) || forceDebug;
            return new ConsentDebugSettings(debugDevice, this);
        }
    }

}

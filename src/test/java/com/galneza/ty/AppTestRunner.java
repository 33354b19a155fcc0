/*
 * Runs each test under Robolectric but keeps the org.apache.http package out of instrumentation.
 * Test code and app code then share one copy of those classes from the normal class loader.
 */
package com.galneza.ty;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Leaves Apache HttpClient 4.5 (org.apache.http) to the normal class loader: android-all carries
 * some of its classes, and mixing the two copies breaks the app's scheme registration.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Starts from the default per-method configuration, so every other Robolectric setting
        // stays as it is. The trailing dot keeps the exclusion to that package and its
        // subpackages.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.")
                .build();
    }
}

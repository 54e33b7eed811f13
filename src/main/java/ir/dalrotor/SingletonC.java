/*
 * An abstract Hilt component type for the application scope, implemented by generated code; App is
 * injected through it.
 */
package ir.dalrotor;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application-wide component that App serves to Hilt: it hands out the retained-component
 * builder and injects App. DaggerAppComponent is its implementation.
 */
public abstract class SingletonC implements SingletonComponent, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
    /**
     * Fills the injected fields of the given App.
     */
    public abstract void inject(App app);
}

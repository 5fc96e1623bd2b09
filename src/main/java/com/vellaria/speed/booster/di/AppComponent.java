/*
 * Declares the application-wide Dagger graph, built from the five listed modules, with the App
 * bound through the builder and injected once by inject(App); Singleton bindings live as long as
 * this component.
 */
package com.vellaria.speed.booster.di;

import com.vellaria.speed.booster.App;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.support.AndroidSupportInjectionModule;

@Singleton
@Component(modules = {AndroidSupportInjectionModule.class, AppModule.class, ActivityModule.class,
        FragmentModule.class, ViewModelModule.class})
public interface AppComponent {

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(App app);

        AppComponent build();
    }

    void inject(App app);
}

package com.vellaria.speed.booster.di;

/**
 * Marks a fragment that {@link AppInjector} injects when it is created.
 */
public interface Injectable {
}

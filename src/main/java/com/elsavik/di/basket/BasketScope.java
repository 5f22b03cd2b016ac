package com.elsavik.di.basket;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Identifies type which should be constructed in basket scope.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface BasketScope {
}

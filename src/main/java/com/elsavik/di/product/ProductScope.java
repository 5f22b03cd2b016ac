/*
 * Defines a runtime-retained injection scope. Bindings tagged with it get one instance per
 * matching scoped component.
 */
package com.elsavik.di.product;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ProductScope {
}

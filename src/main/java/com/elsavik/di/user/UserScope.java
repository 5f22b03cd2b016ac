/*
 * Runtime-retained scope annotation: bindings marked with it share one instance within a component
 * carrying the same scope.
 */
package com.elsavik.di.user;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Documented
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface UserScope {}

/*
 * Runtime-retained scope annotation; a component carrying it keeps one instance per scoped
 * binding.
 */
package kr.co.beltaro.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AppScope {
}

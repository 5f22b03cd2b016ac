/*
 * Empty Dagger module included in every settings fragment subcomponent.
 */
package com.elsavik.di.setting

import dagger.Module

@Module
class SettingModule

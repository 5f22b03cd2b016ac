/*
 * Creates DownloadEpubService objects. Because it has no dependencies, one factory is shared,
 * while each get() still builds a new service.
 */
package com.elsavik.service;

import dagger.internal.Factory;

public final class DownloadEpubService_Factory implements Factory<DownloadEpubService> {
  @Override
  public DownloadEpubService get() {
    return newInstance();
  }

  public static DownloadEpubService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DownloadEpubService newInstance() {
    return new DownloadEpubService();
  }

  /**
   * This holder class is initialized on the first create() call, so the shared factory is built
   * only once.
   */
  private static final class InstanceHolder {
    private static final DownloadEpubService_Factory INSTANCE = new DownloadEpubService_Factory();
  }
}

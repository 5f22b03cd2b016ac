/*
 * Produces a new GoalViewModel on each get() call: the GoalRepo comes from goalRepoProvider and
 * goes to the constructor through newInstance().
 */
package com.elsavik.viewmodel.goal;

import com.elsavik.repo.goal.GoalRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoalViewModel_Factory implements Factory<GoalViewModel> {
  private final Provider<GoalRepo> goalRepoProvider;

  public GoalViewModel_Factory(Provider<GoalRepo> goalRepoProvider) {
    this.goalRepoProvider = goalRepoProvider;
  }

  @Override
  public GoalViewModel get() {
    return newInstance(goalRepoProvider.get());
  }

  // Static entry point that wraps the repo provider.
  public static GoalViewModel_Factory create(Provider<GoalRepo> goalRepoProvider) {
    return new GoalViewModel_Factory(goalRepoProvider);
  }

  public static GoalViewModel newInstance(GoalRepo goalRepo) {
    return new GoalViewModel(goalRepo);
  }
}

/*
 * Picks one candidate name through a chain of filters and then a score comparison. The filters run
 * in order: priority above -1, group 1, kind 0, then highest level; each returns its input
 * unchanged when nothing matches, so filtering never empties a non-empty list.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.List;

public class CandidateSelector {
  public String pickBest(List<OptimizationCandidate> list) {
    List<OptimizationCandidate> filteredCandidates = filterHighestLevel(filterZeroKind(filterOneKind(filterNonNegative(list))));
    // The last candidate with the top score wins ties because of >=, so scores a=3, b=7, c=7
    // return c; if the list is empty or every score is negative, the result is the empty string.
    if (filteredCandidates.size() > 0) {
      int highestScore = 0;
      String highestScoreCandidate = "";
      for (OptimizationCandidate optimizationCandidate : filteredCandidates) {
        if (optimizationCandidate.getScore() >= highestScore) {
          highestScore = optimizationCandidate.getScore();
          highestScoreCandidate = optimizationCandidate.getName();
        }
      }
      return highestScoreCandidate;
    }
    return "";
  }

  /**
   * Keeps only candidates at the maximum level, clearing collected items whenever a higher level
   * appears, so levels 2, 5, 5, 3 keep the two level-5 items; level 0 items are kept until a
   * higher one appears, and if every level is negative the input list is returned.
   */
  public final List<OptimizationCandidate> filterHighestLevel(List<OptimizationCandidate> list) {
    int highestLevel = 0;
    List<OptimizationCandidate> filteredCandidates = new ArrayList<>();

    for (OptimizationCandidate optimizationCandidate : list) {
      if (optimizationCandidate.getLevel() > highestLevel) {
        filteredCandidates.clear();
        highestLevel = optimizationCandidate.getLevel();
      } else if (optimizationCandidate.getLevel() != highestLevel) {
        LogProxy.INSTANCE.info("OptimizationCenter", "condition Low level");
        continue;
      }
      filteredCandidates.add(optimizationCandidate);
    }

    if (!filteredCandidates.isEmpty()) {
      return filteredCandidates;
    }

    return list;
  }

  public final List<OptimizationCandidate> filterZeroKind(List<OptimizationCandidate> list) {
    List<OptimizationCandidate> filteredCandidates = new ArrayList<>();

    for (OptimizationCandidate optimizationCandidate : list) {
      if (optimizationCandidate.getKind() == 0) {
        filteredCandidates.add(optimizationCandidate);
      }
    }

    if (!filteredCandidates.isEmpty()) {
      return filteredCandidates;
    }

    return list;
  }

  public final List<OptimizationCandidate> filterOneKind(List<OptimizationCandidate> list) {
    List<OptimizationCandidate> filteredCandidates = new ArrayList<>();

    for (OptimizationCandidate optimizationCandidate : list) {
      if (optimizationCandidate.getGroup() == 1) {
        filteredCandidates.add(optimizationCandidate);
      }
    }

    if (!filteredCandidates.isEmpty()) {
      return filteredCandidates;
    }

    return list;
  }

  public final List<OptimizationCandidate> filterNonNegative(List<OptimizationCandidate> list) {
    List<OptimizationCandidate> filteredCandidates = new ArrayList<>();

    for (OptimizationCandidate optimizationCandidate : list) {
      if (optimizationCandidate.getPriority() > -1) {
        filteredCandidates.add(optimizationCandidate);
      }
    }

    if (!filteredCandidates.isEmpty()) {
      return filteredCandidates;
    }

    return list;
  }
}

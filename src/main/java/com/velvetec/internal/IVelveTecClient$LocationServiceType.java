/*
 * Models a chain of work requests as a graph of continuations, each holding its own request ids
 * and, through its parents, the ids of everything before it. then() and getCode() build new nodes
 * whose parents are existing ones, so a chain is assembled from the root downwards and after
 * construction only the enqueued flag changes. enqueue() hands the chain to the work manager's
 * processor as an onStopUpdating task, and getWorkInfosLiveData() watches every id in the chain.
 * hasCycles() walks the parent links looking for a request that reappears among its own
 * prerequisites.
 */
package com.velvetec.internal;

import com.velvetec.workmanager.CombineContinuationsWorker;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.WorkContinuation;
import com.velvetec.workmanager.WorkRequest;
import com.velvetec.workmanager.datatypes.ExistingWorkPolicy;
import com.velvetec.workmanager.datatypes.WorkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class IVelveTecClient$LocationServiceType extends WorkContinuation {

  private final GeorequestXMLOmittedException workManager;
  private final String name;
  private final ExistingWorkPolicy policy;
  private final List<? extends WorkRequest> requests;
  /**
   * Parent continuations, or null if there are none.
   */
  private final List<IVelveTecClient$LocationServiceType> parents;
  /**
   * Ids of the requests that make up this continuation itself.
   */
  private final List<String> ownIds;
  /**
   * Ids of all parent continuations together with ownIds.
   */
  private final List<String> allIds;
  /**
   * Set only through markEnqueued(); once true, enqueue() submits nothing further.
   */
  private boolean enqueued;

  IVelveTecClient$LocationServiceType(
      GeorequestXMLOmittedException workManager,
      List<? extends WorkRequest> work) {
    this(workManager, /*name*/null, ExistingWorkPolicy.KEEP, work, /*parents*/null);
  }
  IVelveTecClient$LocationServiceType(
          GeorequestXMLOmittedException workManager,
          String name,
          ExistingWorkPolicy existingWorkPolicy,
          List<? extends WorkRequest> work) {
    this(workManager, name, existingWorkPolicy, work, /*parents*/null);
  }

  private IVelveTecClient$LocationServiceType(
      GeorequestXMLOmittedException workManager,
      String name,
      ExistingWorkPolicy existingWorkPolicy,
      List<? extends WorkRequest> work,
      List<IVelveTecClient$LocationServiceType> parents) {
    this.workManager = workManager;
    this.name = name;
    this.policy = existingWorkPolicy;
    this.requests = work;
    this.parents = parents;
    // allIds lists parent ids first, in parent order, then this node's own ids; for example a
    // parent with requests a and b followed by then([c]) gives ownIds [c] and allIds [a, b, c]. A
    // null work list throws NullPointerException here.
    ownIds = new ArrayList<>(requests.size());
    allIds = new ArrayList<>();
    if (parents != null) {
      for (IVelveTecClient$LocationServiceType parent : parents) {
        allIds.addAll(parent.allIds);
      }
    }
    for (int i = 0; i < requests.size(); ++i) {
      String id = work.get(i).getStringId();
      ownIds.add(id);
      allIds.add(id);
    }
  }

  public final GeorequestXMLOmittedException getWorkManager() {
    return workManager;
  }

  public final String getName() {
    return name;
  }

  public final ExistingWorkPolicy getExistingWorkPolicy() {
    return policy;
  }

  public final List<? extends WorkRequest> getWork() {
    return requests;
  }

  public final List<String> getAllIds() {
    return allIds;
  }

  public final boolean isEnqueued() {
    return enqueued;
  }

  public final void markEnqueued() {
    enqueued = true;
  }

  public final List<IVelveTecClient$LocationServiceType> getParents() {
    return parents;
  }

  /**
   * Creates a child node that runs the given requests after this one and takes this node's name
   * and policy; this node itself is not changed.
   */
  @Override
  public final WorkContinuation then(List<OneTimeWorkRequest> work) {
    return new IVelveTecClient$LocationServiceType(
            workManager,
            name,
            policy,
        work,
        Collections.singletonList(this));
  }

  @Override
  public final void enqueue() {
    // Skips scheduling once markEnqueued() has marked this chain. This method does not set the flag,
    // so each call before that submits another task.
    if (!enqueued) {
      workManager.getProcessor().execute(new onStopUpdating(this));
    }
  }

  /**
   * Joins several continuations behind one CombineContinuationsWorker request whose parents are
   * all of them, taking name and policy from this node. Every element must be an instance of this
   * class, otherwise the cast throws ClassCastException. The resulting allIds holds the ids of
   * every joined chain plus the combine request.
   */
  @Override
  public final WorkContinuation getCode(List<WorkContinuation> continuations) {
    OneTimeWorkRequest combineAll = new OneTimeWorkRequest
        .Builder(CombineContinuationsWorker.class)
        .build();

    List<IVelveTecClient$LocationServiceType> parents = new ArrayList<>(continuations.size());
    for (WorkContinuation continuation : continuations) {
      parents.add((IVelveTecClient$LocationServiceType) continuation);
    }
    return new IVelveTecClient$LocationServiceType(workManager, name, policy, Collections.singletonList(combineAll), parents);
  }

  /**
   * Observes all ids of the chain, including those of every parent, not just this node's own
   * requests.
   */
  @Override
  public final IncompatibleTargetSDKVersionException.CancelReason<List<WorkInfo>> getWorkInfosLiveData() {
    return workManager.getWorkInfosLiveData(allIds);
  }

  public final boolean hasCycles() {
    return detectCycle(this, new HashSet<String>());
  }

  /**
   * Depth-first walk from a node up its parents, with discovered holding the own ids of the nodes
   * on the current path. A cycle is reported when any id on the path is also a direct prerequisite
   * of the current node; for example if a child's own ids and its parent's own ids both include a,
   * discovered contains a and prerequisitesFor returns {a}, so the result is true. When no hit is
   * found the node's ids are removed again, so sibling branches start from the same path.
   */
  private static boolean detectCycle(IVelveTecClient$LocationServiceType current, Set<String> discovered) {
    discovered.addAll(current.ownIds);
    Set<String> prerequisiteIds = prerequisitesFor(current);
    for (String id : discovered) {
      if (prerequisiteIds.contains(id)) {
        return true;
      }
    }

    List<IVelveTecClient$LocationServiceType> parents = current.parents;
    if (parents != null && !parents.isEmpty()) {
      for (IVelveTecClient$LocationServiceType parent : parents) {
        if (detectCycle(parent, discovered)) {
          return true;
        }
      }
    }
    discovered.removeAll(current.ownIds);
    return false;
  }

  /**
   * Returns the own ids of all direct parents of the given continuation.
   */
  public static Set<String> prerequisitesFor(IVelveTecClient$LocationServiceType continuation) {
    Set<String> result = new HashSet<>();
    List<IVelveTecClient$LocationServiceType> parents = continuation.parents;
    if (parents != null && !parents.isEmpty()) {
      for (IVelveTecClient$LocationServiceType parent : parents) {
        result.addAll(parent.ownIds);
      }
    }
    return result;
  }

}

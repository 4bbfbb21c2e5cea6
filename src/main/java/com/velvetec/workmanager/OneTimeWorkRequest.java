/*
 * A Builder fixes a random UUID when it is created and ties a WorkSpec to that id and the worker's
 * class name. It collects tags in insertion order, and build() wraps the id, spec and tags into a
 * request.
 */
package com.velvetec.workmanager;

import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkSpec;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Work that runs once.
 */
public final class OneTimeWorkRequest extends WorkRequest {
    private OneTimeWorkRequest(UUID id, WorkSpec workSpec, Set<String> tags) {
        super(id, workSpec, tags);
    }

    public static final class Builder {
        private final UUID id = UUID.randomUUID();
        private final WorkSpec workSpec;
        private final Set<String> tags = new LinkedHashSet<>();

        public Builder(Class<? extends Worker> workerClass) {
            workSpec = new WorkSpec(id.toString(), workerClass.getName());
        }

        public Builder setInputData(Data inputData) {
            // build() passes on this same WorkSpec and tag set, so every request built from one
            // builder shares its id, spec and tags.
            workSpec.input = inputData;
            return this;
        }

        public Builder addTag(String tag) {
            // Adding a tag that is already present has no effect.
            tags.add(tag);
            return this;
        }

        public OneTimeWorkRequest build() {
            return new OneTimeWorkRequest(id, workSpec, tags);
        }
    }
}

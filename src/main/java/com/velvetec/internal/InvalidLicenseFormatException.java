package com.velvetec.internal;

import com.velvetec.workmanager.datatypes.Data;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Merges the keys of all inputs in list order: a later value overwrites an earlier one, and an
 * absent input is skipped.
 */
final class InvalidLicenseFormatException implements IsUpdatingLocationException {
    @Override
    public final Data merge(List<Data> inputs) {
        Map<String, Object> merged = new LinkedHashMap<>();
        for (Data input : inputs) {
            if (input != null) {
                merged.putAll(input.getKeyValueMap());
            }
        }
        return new Data(merged);
    }
}

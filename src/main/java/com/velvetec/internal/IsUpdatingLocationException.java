package com.velvetec.internal;

import com.velvetec.workmanager.datatypes.Data;

import java.util.List;

/**
 * Merges the inputs of a work into one Data.
 */
interface IsUpdatingLocationException {
    Data merge(List<Data> inputs);
}

package com.elnolin.module.tdfglidecompat;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

/**
 * Capacity 0: this module maps no layout ids.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray LAYOUT_ID_LOOKUP = new SparseIntArray(0);
}

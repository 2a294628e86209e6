package com.github.evtavio.clash.service;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * What a data-binding build generates for the service module, which the app and design mappers
 * list: like the adapters' mapper, no layouts and only the BR id _all, plus the mappers of the
 * modules it depends on.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.evtavio.clash.common.DataBinderMapperImpl());
    result.add(new com.github.evtavio.clash.core.DataBinderMapperImpl());
    return result;
  }
}

package dev.chrisbanes.insetter.dbx;

import androidx.databinding.MergedDataBinderMapper;

/**
 * Stand-in for the data binding mapper of Insetter's data binding module (insetter-dbx), which no
 * registry here serves. That module has no layouts of its own, so it binds none: an empty merged
 * mapper answers null for every layout.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}

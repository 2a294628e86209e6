#!/usr/bin/env bash
# Runs in Maven's generate-sources phase, after copy-java-src. The design module's
# DataBinderMapperImpl names every binding class; while some of them are not in the build yet
# (the pom's <excludes>), this drops, in the compiled copy only, the import and the
# "return new ...Impl(...)" line of each one the copy lacks, so that the mapper compiles and such a
# layout fails with the mapper's own "The tag for ... is invalid" message.
set -euo pipefail
src=target/java-src/com/github/evtavio/clash/design
mapper=$src/DataBinderMapperImpl.java
[ -f "$mapper" ] || exit 0
for impl in $(sed -n 's/^import com\.github\.evtavio\.clash\.design\.databinding\.\([A-Za-z0-9]*Impl\);$/\1/p' "$mapper"); do
  [ -f "$src/databinding/$impl.java" ] ||
    sed -i "/^import com\.github\.evtavio\.clash\.design\.databinding\.$impl;$/d; /return new $impl(/d" "$mapper"
done

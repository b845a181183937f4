#!/usr/bin/env bash
# Lists the R names (type.name) that the app's code (R of com.gallevex.identitydefense) and the fingerprint helper
# (R of com.vallero.android.secureauth) use but aapt did not produce. Prints nothing when every name exists.
# Run after `mvn -q -B test-compile` (it reads the R.java that aapt wrote). Exit status 1 if a name is missing.
set -euo pipefail
cd "$(dirname "$0")"
gen=target/generated-sources/aapt/com/gallevex/identitydefense/R.java
[ -f "$gen" ] || { echo "no $gen: run mvn -q -B test-compile first" >&2; exit 2; }
# Files whose bare `R` is the app's or secureauth's R (both are generated from src/main/res).
files=$( { grep -rlE '^import com\.(gallevex\.identitydefense|vallero\.android\.secureauth)\.R;?\s*$' src/main/java || true
           grep -rlE '^package com\.(gallevex\.identitydefense|vallero\.android\.secureauth);?\s*$' src/main/java || true; } | sort -u)
used=$(perl -0777 -ne 'while (/(?<![\w.])R\s*\.\s*([a-z]+)\s*\.\s*(\w+)/g) { print "$1.$2\n" }' $files | sort -u)
have=$(perl -ne 'if (/public static final class (\w+)/) { $c = $1 } elsif (/public static final int(?:\[\])? (\w+)/) { print "$c.$1\n" }' "$gen" | sort -u)
missing=$(comm -23 <(echo "$used") <(echo "$have"))
[ -z "$missing" ] || { echo "$missing"; exit 1; }

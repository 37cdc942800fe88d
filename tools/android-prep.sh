#!/usr/bin/env bash
# Android build steps that Maven has no plugin for.
# usage: android-prep.sh <basedir> <build-dir> <classes-dir> <test-classes-dir>
#  1. unzips every AAR (classes.jar + libs/*.jar onto the class path, res/ for aapt)
#  2. links src/main/res with the AARs' res/ against Debian's framework-res.apk: R.java for the app, small R classes
#     for com.briretra.baseproject and each library package, and target/resources.ap_ for Robolectric
#  3. lays out target/src-main: links to the src/main/java and stubs/ sources, which kotlinc and javac compile
set -euo pipefail
base=$1; build=$2; classes=$3; test_classes=$4
framework=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "$tool missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

fix_res() { # AAR res/ comes from aapt2 merges; aapt 1 rejects <id name=..> and formats on android: attrs
  [ -d "$1/res" ] || return 0
  find "$1/res" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
}
unpack() { # <dir with *.aar> <classes dest>
  local aar d j
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -q -o "$aar" -d "$d"; fix_res "$d"; touch "$d/.done"
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
  done
  rm -f "$2/META-INF/MANIFEST.MF"; return 0
}
unpack "$build/aar/main" "$classes"
unpack "$build/aar/test" "$test_classes"

res_args=(-S "$base/src/main/res")          # first -S wins over later ones
declare -A rtxts=()                          # library package -> its R.txt file(s)
for d in "$build"/aar/main/*/; do
  d=${d%/}
  [ -s "$d/R.txt" ] || continue              # no resources: no R class needed
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && rtxts[$pkg]+="$d/R.txt "
done
out_r="$build/generated-sources/r"; rm -rf "$out_r"; mkdir -p "$out_r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" \
  -J "$out_r" --output-text-symbols "$build" -F "$build/resources.ap_"
# com.briretra.baseproject keeps its layouts and ids in the same res/: its R is the app's R under that package
mkdir -p "$out_r/com/briretra/baseproject"
sed 's/^package com\.briretra\.quickidphoto;/package com.briretra.baseproject;/' \
  "$out_r/com/briretra/quickidphoto/R.java" > "$out_r/com/briretra/baseproject/R.java"
# small R per library package: its R.txt symbols, ids from the app's R.txt
for pkg in "${!rtxts[@]}"; do
  dir="$out_r/${pkg//.//}"; mkdir -p "$dir"
  awk -v pkg="$pkg" '
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; next }
    { k = $2 " " $3; if (k in seen) next; seen[k] = 1
      if (!(k in val)) { missing++; val[k] = ($1 == "int[]" ? "{ }" : "0") }   # symbol of an older dependency
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static " ($1 == "int[]" ? "int[] " : "int ") $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
      for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
      print "}" }
  ' "$build/R.txt" ${rtxts[$pkg]} > "$dir/R.java"
done

# the compiled sources: src/main/java + stubs/
src="$build/src-main"; rm -rf "$src"; mkdir -p "$src"
for root in "$base/src/main/java" "$base/stubs"; do
  [ -d "$root" ] || continue
  while IFS= read -r -d '' f; do
    rel=${f#$root/}
    mkdir -p "$src/$(dirname "$rel")"; ln -sf "$f" "$src/$rel"
  done < <(find "$root" -type f \( -name '*.java' -o -name '*.kt' \) -print0)
done
echo "android-prep: R for the app + ${#rtxts[@]} library packages; $build/resources.ap_"

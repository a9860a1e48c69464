#!/usr/bin/env bash
# Android resources and AAR classes for a plain Maven build. Run by exec-maven-plugin in
# generate-sources, after maven-dependency-plugin:build-classpath wrote the paths of the
# resolved AARs to target/aar/main.path (compile+runtime scope) and target/aar/test.path (test).
#   1. unpack each AAR to target/aar/<group.artifact-version>/ and rewrite its res/ where
#      aapt2-only syntax trips aapt 1 (scripts/aar-res-compat.py);
#   2. AAR classes.jar + libs/*.jar -> target/classes (test AARs -> target/test-classes):
#      Maven never puts an .aar on a class path;
#   3. ONE aapt (v1) run over app res + every AAR's res against Debian's framework-res.apk
#      (+ scripts/framework-ext.py for newer framework resources): R.java for the app package
#      and ANDROID_EXTRA_PACKAGES, R.txt, and the binary resource apk Robolectric loads;
#      then a slim R.java per library package (scripts/lib-r.py);
#      the app manifest merged with the libraries' (scripts/manifest-merge.py);
#   4. com/android/tools/test_config.properties on the test class path for Robolectric.
# Environment (set in pom.xml):
#   ANDROID_BASEDIR, ANDROID_BUILDDIR  project and build directories
#   ANDROID_PACKAGE        app package (R class, Robolectric's package name)
#   ANDROID_EXTRA_PACKAGES colon-separated app packages that also get the full R class; one with
#                          a hand-written R.java in src/main/java keeps that one
#   ANDROID_FRAMEWORK_RES  Debian's framework-res.apk (API 29)
#   ANDROID_ALL_JAR        android-all jar the tests run on: ids of framework resources newer than
#                          API 29 ("" = none)
#   MAVEN_REPO             the local Maven repository (names the unpack directories)
set -euo pipefail
base=$ANDROID_BASEDIR build=$ANDROID_BUILDDIR pkg=$ANDROID_PACKAGE framework=$ANDROID_FRAMEWORK_RES
app_extra=${ANDROID_EXTRA_PACKAGES:-} android_all=${ANDROID_ALL_JAR:-} repo=$MAVEN_REPO
aar=$build/aar gen=$build/generated-sources/aapt out=$build/robolectric

if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  echo "android-res.sh: needs Debian's aapt and $framework: apt-get install aapt android-framework-res" >&2
  exit 1
fi

unjar() { # unjar ZIP DESTDIR  (unzip if present, else the JDK's jar tool)
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

# 1. unpack (again only when the .aar changed); dirs of AARs no longer resolved are ignored
declare -A dirs=([main]="" [test]="")
fresh=()
for scope in main test; do
  paths=()
  if [ -f "$aar/$scope.path" ]; then IFS=: read -r -a paths < "$aar/$scope.path" || true; fi
  for f in "${paths[@]}"; do
    [ -f "$f" ] || continue
    rel=${f#"$repo"/}; rel=${rel%/*}; d=$aar/${rel//\//.}     # <group>.<artifact>.<version>
    dirs[$scope]+="$d"$'\n'
    if [ -f "$d/.unpacked" ] && [ "$d/.unpacked" -nt "$f" ]; then continue; fi
    rm -rf "$d"; mkdir -p "$d"; unjar "$f" "$d"
    fresh+=("$d")
  done
done
mapfile -t main_dirs < <(printf '%s' "${dirs[main]}" | sort)
# the test list repeats the main AARs: keep only the test-only ones
mapfile -t test_dirs < <(printf '%s' "${dirs[test]}" | sort | comm -23 - <(printf '%s\n' "${main_dirs[@]}"))
# AARs are made for aapt2: make their res/ acceptable to aapt 1 (see the script)
fresh_res=()
for d in "${fresh[@]}"; do if [ -d "$d/res" ]; then fresh_res+=("$d/res"); fi; done
if [ ${#fresh_res[@]} -gt 0 ]; then python3 "$base/scripts/aar-res-compat.py" "${fresh_res[@]}"; fi
for d in "${fresh[@]}"; do touch "$d/.unpacked"; done

# 2. classes; when the set of AARs changed (a version bump), start from empty class dirs so
#    no class of the old versions stays behind (javac and kotlinc run after this anyway)
stamp=$(printf '%s\n' "${main_dirs[@]}" -- "${test_dirs[@]}")
if [ "$stamp" != "$(cat "$aar/used.txt" 2>/dev/null || true)" ]; then
  rm -rf "$build/classes" "$build/test-classes"
  printf '%s' "$stamp" > "$aar/used.txt"
fi
mkdir -p "$build/classes" "$build/test-classes"
for d in "${main_dirs[@]}"; do
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unjar "$j" "$build/classes"; fi; done
done
for d in "${test_dirs[@]}"; do
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unjar "$j" "$build/test-classes"; fi; done
done

# 3. resources: app res first (it overrides libraries), then each library's
res=(-S "$base/src/main/res")
libres=()
libs=()
for d in "${main_dirs[@]}"; do
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); libres+=("$d/res"); fi
  # a library whose code uses resources ships a non-empty R.txt and needs its own R class
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    if [ -n "$p" ] && [ "$p" != "$pkg" ]; then libs+=("$p=$d/R.txt"); fi
  fi
done

rm -rf "$gen" "$out"
mkdir -p "$gen" "$out/assets"
if [ -d "$base/src/main/assets" ]; then cp -r "$base/src/main/assets/." "$out/assets/"; fi
for d in "${main_dirs[@]}"; do
  if [ -d "$d/assets" ]; then cp -rn "$d/assets/." "$out/assets/"; fi
done
# the libraries' permissions and components join the app manifest, as Android's manifest merger does
python3 "$base/scripts/manifest-merge.py" "$base/src/main/AndroidManifest.xml" "$out/AndroidManifest.xml" "${main_dirs[@]}"

includes=(-I "$framework")
if [ -n "$android_all" ]; then
  ext=$(python3 "$base/scripts/framework-ext.py" "$framework" "$android_all" "$out/framework-ext" \
        "$base/src/main/res" "${libres[@]}")
  # ext goes FIRST: aapt 1 checks an attr/style id against the entry count of the first
  # package holding that type, and the new ids lie beyond framework-res's
  if [ -n "$ext" ]; then includes=(-I "$ext" "${includes[@]}"); fi
fi

# aapt's stderr (noisy warnings when ids come from framework-ext) goes to a log, shown on failure
if ! aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$out/AndroidManifest.xml" "${includes[@]}" "${res[@]}" -A "$out/assets" \
    --custom-package "$pkg" ${app_extra:+--extra-packages "$app_extra"} \
    --output-text-symbols "$out" -J "$gen" -F "$out/resources.ap_" > "$out/aapt.log" 2>&1; then
  grep -v 'ResourceType W' "$out/aapt.log" >&2
  echo "android-res.sh: aapt failed (full log: $out/aapt.log)" >&2
  exit 1
fi

# R for each library package: its own R.txt symbols, the app's values (as AGP does)
python3 "$base/scripts/lib-r.py" "$out/R.txt" "$gen" "${libs[@]}"

# a package with a hand-written R.java (or Manifest.java) in src/main/java keeps it (its ids
# are pinned by res/values/public.xml): drop the generated twin, which would be a duplicate class
for r in $(cd "$gen" && find . -name R.java -o -name Manifest.java); do
  if [ -f "$base/src/main/java/$r" ]; then rm "$gen/$r"; fi
done

# 4. Robolectric reads this from the test class path (the keys Android Gradle writes there)
mkdir -p "$build/test-classes/com/android/tools"
cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$out/AndroidManifest.xml
android_merged_assets=$out/assets
android_resource_apk=$out/resources.ap_
android_custom_package=$pkg
PROPS

#!/usr/bin/env bash
# The Android part of the Maven build (generate-sources): unpacks the AARs Maven resolved (listed in
# target/aars-main.txt and target/aars-test.txt), puts their classes on the class path, runs aapt over the
# app's, the stubs' and the AARs' resources to make R and target/resources.ap_, and writes the
# test_config.properties that tells Robolectric where the manifest and the resources are.
# Argument: the local Maven repository.
set -euo pipefail
cd "$(dirname "$0")/.."
REPO=$1
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
res_args=() packages=()

# $1: list of AAR files, $2: the folder their classes go to, $3: a list of AARs to leave out
unpack() {
    local aar rel d
    for aar in $(tr ':' '\n' < "$1" | grep -vxFf "${3:-/dev/null}"); do
        rel=${aar#"$REPO"/}
        d=$T/aars/$(dirname "$(dirname "$rel")" | tr / .)
        if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
            rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
            # aapt 1 reads ids declared in values only as <item type="id">
            find "$d" -path '*/res/values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        fi
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
        done
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
        # support-compat declares the same attributes as androidx.core; its R still comes from --extra-packages
        if [ -d "$d/res" ] && [ "${d##*/}" != com.android.support.support-compat ]; then
            res_args+=(-S "$d/res")
        fi
    done
}

mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
unpack "$T/aars-main.txt" "$T/classes"
main_packages=("${packages[@]}")
tr ':' '\n' < "$T/aars-main.txt" > "$T/aars-main.lines"
unpack "$T/aars-test.txt" "$T/test-classes" "$T/aars-main.lines"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -S src/main/res -S stubs/res "${res_args[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${main_packages[*]}")" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.brabevia.a.library
PROPS

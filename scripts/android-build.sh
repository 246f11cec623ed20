#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources):
#  1. unpacks every resolved AAR (lists written by maven-dependency-plugin into target/),
#     jetifying the old support-library ones (dagger-android-support) to androidx first;
#  2. copies their classes into target/classes (test AARs: target/test-classes);
#  3. links the app's res with every AAR's res using aapt into target/android/resources.ap_;
#  4. checks that the committed R values agree with aapt's, and writes each library's R class.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
mkdir -p $T/aars $T/classes $T/test-classes $T/android $T/aapt-r $T/generated-sources/library-r

unpack() { # aar-path -> prints unpacked dir
    local aar="$1" name dir
    name=$(basename "$aar" .aar)
    dir=$T/aars/$name
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -p "$aar" classes.jar > "$dir.jar" 2>/dev/null || true
        if [[ "$aar" != */androidx/* ]] && [ -s "$dir.jar" ] && [ "$(unzip -p "$dir.jar" | grep -ac 'android/support/v')" != 0 ]; then
            java -cp "$T/jetifier/*" scripts/Jetify.java "$aar" "$T/aars/$name-jetified.aar" 2>/dev/null
            aar="$T/aars/$name-jetified.aar"
        fi
        rm -f "$dir.jar"
        unzip -q -o "$aar" -d "$dir"
        fix_res "$dir"
        touch "$dir/.done"
    fi
    echo "$dir"
}

fix_res() { # aapt v1 rejects some library XML: rewrite the unpacked copies
    local res="$1/res"
    [ -d "$res" ] || return 0
    grep -rl '<id name=' "$res"/values* 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
    if [ -f "$res/values/values.xml" ] && grep -q 'ConstraintLayout_Layout' "$res/values/values.xml"; then
        sed -i -E 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g; s#(<attr name="android:[^"]*") format="[^"]*"#\1#g' "$res/values/values.xml"
    fi
    grep -rl '@id/' "$res"/layout* 2>/dev/null | xargs -r sed -i 's#"@id/#"@+id/#g'
}

classes_into() { # unpacked-dir target-classes-dir
    [ -f "$1/classes.jar" ] && (cd "$2" && unzip -qq -o "$OLDPWD/$1/classes.jar" -x 'META-INF/*' 2>/dev/null || true)
    for j in "$1"/libs/*.jar; do [ -f "$j" ] && (cd "$2" && unzip -qq -o "$OLDPWD/$j" -x 'META-INF/*' 2>/dev/null || true); done
    return 0
}

aars() { tr ':' '\n' < "$1" | grep '\.aar$' || true; }

RES_ARGS=(); LIB_DIRS=()
for aar in $(aars $T/aar-compile.txt); do
    d=$(unpack "$aar"); classes_into "$d" $T/classes
    [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res"); LIB_DIRS+=("$d")
done
for aar in $(aars $T/aar-test.txt); do
    grep -qF "$aar" $T/aar-compile.txt && continue
    d=$(unpack "$aar"); classes_into "$d" $T/test-classes
done

ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -S src/main/res "${RES_ARGS[@]}" \
    --auto-add-overlay "${ASSETS[@]}" -J $T/aapt-r --output-text-symbols $T/aapt-r -F $T/android/resources.ap_

python3 scripts/r_classes.py $T/aapt-r/R.txt $T/generated-sources/library-r "${LIB_DIRS[@]}"

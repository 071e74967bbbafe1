#!/usr/bin/env bash
# Android step of the Maven build (generate-sources): puts the classes of the AAR dependencies on the
# class path (test-only AARs on the test class path), then lets Debian's aapt make R for the app, its
# meeting module and each AAR with resources, and the resource package Robolectric loads (app.ap_).
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
unpacked=$target/aars/unpacked
gen=$target/aapt-gen
mkdir -p "$target/classes" "$target/test-classes" "$unpacked" "$gen" "$target/generated-sources/r" "$target/aar-r"

res_args=()
packages=net.evvotec.anymeeting.meeting
for aar in "$target"/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  out=$target/test-classes
  [ -e "$target/aars/main/$name.aar" ] && out=$target/classes
  if [ ! -f "$out/.aars-$name" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/MANIFEST.MF'; fi
    for jar in "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out" -x 'META-INF/MANIFEST.MF'; fi
    done
    # Debian's aapt (v1) does not read aapt2's <id name="x"/> shorthand.
    if [ -d "$dir/res" ]; then
      { grep -rl "<id name=" "$dir/res" || true; } | xargs -r sed -i 's|<id name=\("[^"]*"\)\s*/>|<item type="id" name=\1/>|g'
    fi
    touch "$out/.aars-$name"
  fi
  if [ "$out" = "$target/classes" ] && [ -s "$dir/R.txt" ]; then
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages:$pkg"
  fi
done

aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" \
  "${res_args[@]}" -I "$framework" -J "$gen" --extra-packages "$packages" -F "$target/app.ap_"

# The app's two R classes are compiled with the sources; the AARs' R classes, read only at run time,
# are compiled here once and again only when aapt changed them.
changed=()
while IFS= read -r file; do
  rel=${file#"$gen"/}
  case "$rel" in
    net/evvotec/*) dest=$target/generated-sources/r/$rel ;;
    *) dest=$target/aar-r/$rel ;;
  esac
  if ! cmp -s "$file" "$dest"; then
    mkdir -p "$(dirname "$dest")"; cp "$file" "$dest"
    case "$rel" in net/evvotec/*) ;; *) changed+=("$dest") ;; esac
  fi
done < <(find "$gen" -name R.java)
if [ ${#changed[@]} -gt 0 ]; then
  javac -nowarn -d "$target/classes" "${changed[@]}"
fi

#!/bin/sh
# Runs from Maven (generate-sources), after maven-dependency-plugin copied every AAR to target/aar/.
# Output: AAR classes in target/classes, R.java (app + every library package) in target/generated-sources/r,
#         all resources compiled into target/resources.ap_ for Robolectric.
set -eu
T=target
mkdir -p "$T/classes" "$T/generated-sources/r"
# stubs/databinding/res holds the id resource of the data binding runtime stand-in
S="-S src/main/res -S stubs/databinding/res"
P="androidx.databinding.library"
for a in "$T"/aar/*.aar; do
  d="${a%.aar}"
  rm -rf "$d"; unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes"; fi
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi; done
  if [ -d "$d/res" ]; then S="$S -S $d/res"; fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  case ":$P:" in *":$pkg:"*) ;; *) P="$P${P:+:}$pkg" ;; esac
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml $S \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$P" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

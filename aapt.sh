#!/bin/sh
# Copy the app's sources to target/src, less the files left out of the build (README); unpack the AARs listed
# in target/aars.txt: classes.jar into target/classes, res/ linked by aapt (v1) into target/app.ap_ with the
# app's R.java; then R.java for each AAR package from its R.txt (as AGP does).
set -eu
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
R=target/generated-sources/r S="-S src/main/res" B=target/src/com/ralsanix/fake/call
rm -rf target/aars target/classes target/src $R && mkdir -p target/aars target/classes target/src $R
cp -r src/main/java/. target/src && rm -rf $B/Activity $B/R.java
for b in ActivitySamung9Call ContentAudio CustomLayout1 Layout LayoutGradientAnimationSamsung LayoutIos12Slide \
  LayoutSamsungOneuiCallExtraActions LayoutSamsungReceiveActions Layoutx MopubNativeAdLayout NativeAdLayout \
  NativeBannerLayout ViewRingTime X; do rm $B/databinding/${b}Binding.java; done
for aar in $(tr ':' ' ' < target/aars.txt); do
  d=target/aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d target/classes; done
  [ -d "$d/res" ] || continue
  # aapt v1 knows neither <id name=".."/> nor a format on a framework attr (android:x) in a styleable,
  # nor a forward reference "@id/x" to an id that a later "@+id/x" creates
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  find "$d/res" ! -path '*/values*' -name '*.xml' -exec sed -i 's/="@id\//="@+id\//g' {} +
  S="$S -S $d/res"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" $S -J $R \
  --output-text-symbols target -F target/app.ap_
for d in target/aars/*; do
  [ -s "$d/R.txt" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  mkdir -p "$R/$(echo "$p" | tr . /)" && cat "$d/R.txt" >> "$R/$(echo "$p" | tr . /)/R.txt"
done
for t in $(find $R -name R.txt); do
  awk -v pkg="$(dirname "${t#$R/}" | tr / .)" 'NR == FNR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; typ[$2 " " $3] = $1; next }
    ($2 " " $3) in val && !seen[$2 " " $3]++ { b[$2] = b[$2] "    public static final " typ[$2 " " $3] " " $3 " = " val[$2 " " $3] ";\n" }
    END { print "package " pkg ";\npublic final class R {"; for (t in b) printf "  public static final class %s {\n%s  }\n", t, b[t]; print "}" }' \
    target/R.txt "$t" > "${t%.txt}.java" && rm "$t"
done

# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies put in target/aars,
# their classes into target/classes, and runs aapt over the app's resources and theirs, which
# gives the R sources and target/resources.ap_ that Robolectric reads.
set -e
cd target
rm -rf aar generated-sources/r
mkdir -p aar classes generated-sources/r
res=()
for aar in aars/*.aar; do
  dir=aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d classes
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then res+=(-S "$dir/res"); fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages com.mivenix.wall:android.support.v7.appcompat:android.support.v7.recyclerview:com.google.android.gms.common \
  -J generated-sources/r -F resources.ap_

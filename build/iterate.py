# Developer tool for the exclude list (the build does not run it): python3 build/iterate.py [--try FILE...]
#  no args: fixpoint - compile src/main/java less build/exclude.txt (Kotlin, then Java, as the build does);
#           append every file with errors to build/exclude.txt, repeat until clean.
#  --try F...: compile the included set plus F... (paths relative to src/main/java; removes them from
#           consideration as excluded) and print the errors; changes nothing.
# Needs: the build run once in ROOT (mvn -B -q package -DskipTests, or at least android-libs + kotlinc + resources.sh)
# and the classpath file: mvn -q -B -f $ROOT/build/app/pom.xml dependency:build-classpath -DincludeScope=compile -DincludeTypes=jar -Dmdep.outputFile=$ROOT/build/app/target/cp.txt
import os, re, subprocess, sys, shutil
ROOT=os.environ.get("ROOT", os.path.dirname(os.path.dirname(os.path.abspath(__file__)))); SRC=ROOT+'/src/main/java'; EX=ROOT+'/build/exclude.txt'
L=ROOT+'/build/kotlinc/target/lib'
CP=open(ROOT+'/build/app/target/cp.txt').read().strip()
GEN=ROOT+'/build/app/target/generated-sources/r'
STUBS=ROOT+'/stubs/libs'
W=os.environ.get('WORK','/tmp/iter-'+ROOT.strip('/').replace('/','_'))
os.makedirs(W,exist_ok=True)
TRY=sys.argv[2:] if len(sys.argv)>1 and sys.argv[1]=='--try' else None
def excluded():
    return [l.strip() for l in open(EX) if l.strip() and not l.startswith('#')]
def stage():
    ex=set(excluded())-set(TRY or [])
    shutil.rmtree(W+'/src',ignore_errors=True)
    files=[]
    for d,_,fs in os.walk(SRC):
        for f in fs:
            rel=os.path.relpath(os.path.join(d,f),SRC)
            if rel in ex: continue
            dst=os.path.join(W,'src',rel); os.makedirs(os.path.dirname(dst),exist_ok=True)
            shutil.copy(os.path.join(d,f),dst); files.append(rel)
    return files
def add(rels,reason):
    with open(EX,'a') as f:
        for r in sorted(rels): f.write(r+'\n')
    print(reason,len(rels),sorted(rels)[:20],flush=True)
stubs=[]
if os.path.isdir(STUBS):
    stubs=[STUBS]
for rnd in range(100):
    files=stage()
    shutil.rmtree(W+'/out',ignore_errors=True)
    r=subprocess.run(['java','-Xmx12g','-Xss8m','-cp',L+'/*','org.jetbrains.kotlin.cli.jvm.K2JVMCompiler','-no-stdlib','-no-reflect','-nowarn','-jvm-target','17','-Xplugin='+L+'/kotlin-compose-compiler-plugin-embeddable.jar','-Xplugin='+L+'/kotlin-parcelize-compiler.jar','-classpath',CP,'-d',W+'/out',W+'/src',GEN]+stubs,capture_output=True,text=True,cwd=W)
    out=r.stdout+r.stderr
    open(W+'/klog.txt','w').write(out)
    if TRY is not None:
        print(out[-20000:]); print('kotlinc rc',r.returncode,'(log',W+'/klog.txt)')
        if r.returncode: sys.exit(1)
    bad=set()
    for m in re.finditer(r'^(?:'+re.escape(W)+r'/)?src/(\S+?):\d+:\d+: error:',out,re.M): bad.add(m.group(1))
    if bad: add(bad,'kotlin round %d:'%rnd); continue
    if r.returncode!=0:
        print('kotlinc failed without file errors in src/'); print(out[-3000:]); sys.exit(1)
    javas=[W+'/src/'+f for f in files if f.endswith('.java')]
    gens=[os.path.join(d,f) for d,_,fs in os.walk(GEN) for f in fs]
    stubj=[os.path.join(d,f) for s in stubs for d,_,fs in os.walk(s) for f in fs if f.endswith('.java')]
    open(W+'/javafiles.txt','w').write('\n'.join(javas+gens+stubj))
    shutil.rmtree(W+'/jout',ignore_errors=True)
    r=subprocess.run(['javac','-nowarn','-Xmaxerrs','100000','--release','17','-d',W+'/jout','-cp',CP+':'+W+'/out','@'+W+'/javafiles.txt'],capture_output=True,text=True,cwd=W)
    out=r.stdout+r.stderr
    open(W+'/jlog.txt','w').write(out)
    if TRY is not None:
        print(out[-20000:]); print('javac rc',r.returncode); sys.exit(r.returncode)
    bad=set(m.group(1) for m in re.finditer(r'^(?:'+re.escape(W)+r'/)?src/(\S+?\.java):\d+: error:',out,re.M))
    if bad: add(bad,'java round %d:'%rnd); continue
    if r.returncode!=0:
        print('javac failed without file errors in src/'); print(out[-3000:]); sys.exit(1)
    print('CLEAN', len(files)); break

#!/usr/bin/env python3
# Lead: find the WIP files that compile together with the committed set, by dropping files with errors until none.
import os, re, subprocess, sys, glob
os.chdir('/work/main')
B='target-auto'
def expand(lists):
    env=dict(os.environ, COMPILE_EXTRA=' '.join(lists))
    subprocess.run(['bash','tools/compile-set.sh',B],env=env,check=True,capture_output=True)
    out=set()
    for root,_,fs in os.walk(B+'/compile-set'):
        for f in fs: out.add(os.path.relpath(os.path.join(root,f),B+'/compile-set'))
    return out
base=expand([])
wip=expand(sorted(glob.glob('/work/notes/wip-*.txt')))
cand=set(f for f in wip-base if not f.startswith('com/launchdarkly') )
# stubs files map back: a compile-set path whose source is under stubs/
def src(rel):
    return os.path.realpath(os.path.join(B,'compile-set',rel))
print('candidates',len(cand),file=sys.stderr)
for it in range(int(sys.argv[1]) if len(sys.argv)>1 else 6):
    lst='/tmp/auto.txt'
    with open(lst,'w') as fh:
        for f in sorted(cand):
            p=src(f) if False else None
            fh.write(f+'\n')
    # write lines: stubs files need 'stubs/' prefix
    lines=[]
    for f in sorted(cand):
        if os.path.exists('src/main/java/'+f): lines.append(f)
        elif os.path.exists('stubs/'+f): lines.append('stubs/'+f)
    open(lst,'w').write('\n'.join(lines)+'\n')
    env=dict(os.environ, COMPILE_EXTRA=lst)
    r=subprocess.run(['mvn','-o','-q','-B','compile','-Dbuild.dir='+B],env=env,capture_output=True,text=True)
    errs=set()
    for line in (r.stdout+r.stderr).splitlines():
        m=re.match(r'\[ERROR\] (/\S+?\.(kt|java))[:\[ ]',line)
        if m:
            p=m.group(1)
            k=p.split('/compile-set/',1)[1] if '/compile-set/' in p else None
            if k is None:
                rp=os.path.realpath(p)
                for pre in ('/work/main/src/main/java/','/work/main/stubs/'):
                    if rp.startswith(pre): k=rp[len(pre):]
            if k: errs.add(k)
    bad=errs & cand
    other=errs - cand
    print('iter',it,'errors in',len(errs),'cand bad',len(bad),'committed bad',len(other),'rc',r.returncode,file=sys.stderr)
    if other: print('committed files with errors:',sorted(other)[:10],file=sys.stderr)
    if r.returncode==0: break
    if not bad:
        print((r.stdout+r.stderr)[-3000:],file=sys.stderr); break
    cand-=bad
open('/tmp/auto-final.txt','w').write('\n'.join(lines)+'\n')
print('final',len(lines),file=sys.stderr)

/*
 * Runs a single-screen shooter as a Nokia MIDlet. A formation of 30 figures marches sideways and
 * steps down, while the player at the bottom fires upward past desk shields; red files, boss files
 * and power-ups fall toward the player. All game state lives in fields of the MIDlet, and the
 * nested canvases and name form read and write those fields through their owner reference. One
 * TimerTask ticks every 80 ms and calls either Intro.scroll or GameCanvas.scroll, which end in
 * repaint, so the paint methods both draw and advance the simulation. The top-score table is six
 * name/score pairs, loaded by restartGame at start and written back as one string after a name is
 * entered.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class AgencyInvaders extends MIDlet {
    /**
     * Field initializers run before this body, so the six sounds and the first name form already
     * exist here.
     */
    public AgencyInvaders() {
        intro = new Intro(this);
       // The GameCanvas constructor copies its full-screen width and height into w and h, which
       // every later paint uses for layout and bounds.
       gameCanvas = new GameCanvas(this);
       
        display = Display.getDisplay(this);
    }

 

    /**
     * Resets everything a new game needs and re-rolls the random tables; Intro.paint calls it on
     * entering play only when gend is 1, meaning a previous game has ended.
     */
    public void PlayAgain(){
    
      ux=2;scrt=5;secx=130;colnol=0;bulend=1; colnor=5;
    for(int y=0;y<12;y++){dskc[y]=0;}
    for(int x=0;x<30;x++){kill[x]=1;}liveCount=0;relim=60;
    colnol=0;colnor=5;
    // secx ends up at 130, because the assignment on the next line overwrites this one.
    secx=1000; buly=1000; bulend=1; bulend1=1; bulend2=1; bulend3=1;                //initialization
    secx=130; rdx=900; rdy=1000; yfiley=10; yfilex=-50;
         rfend=1; level=1; scrt=5;rdmov=6; bossOn=1;
    lifeus=3;blinkuser=0; donutFalling=0; bonusFalling=0; spreadFalling=0; starFalling=0;
    tim=0; offsety=0; scor=0; finalscor=0;  starcnt=0;  bcnt=0;  spreadcnt=0; bosskill=0; bss=0;
             
    rfwait=30;heldDirection=0;
             bulx=200; buly=200; toplayer=0;cmov=2;
             
    // The march changes xcord every step, and clearing row 1 pushes row 0's ycord down, so both
    // are restored from the untouched x1cord and y1cord copies.
    for (int i=0; i<30; i++){
        xcord[i]=x1cord[i];
       ycord[i]=y1cord[i];
    }
                 mrandom=new Random();            ranm=0;
while (ranm<30)
{
// nextInt() % 2 is -1, 0 or 1, so the absolute value picks image 0 or 1 of people for each figure.
ranman[ranm]=Math.abs(mrandom.nextInt()%2);
ranm++;
}
	secrandom=new Random();
for(int ranse=0;ranse<100;ranse++)
{
  // Each entry falls in 10..159; the secretary drops an item when her x equals the current entry.
  secnt[ranse] = Math.abs(secrandom.nextInt() % 150) + 10;
}
 rrandom=new Random();
rfran=Math.abs(rrandom.nextInt()%120);
bosrandom=new Random();
// The boss drops its file when bosx reaches this value, here 8..117; the boss re-rolls it in a
// wider range on each wrap.
bosran=Math.abs(bosrandom.nextInt()%110)+8;
  
    }
    
    /**
     * Each call builds a new Gameover, whose constructor switches state to 15, marks the game
     * ended and copies finalscor into slot 5 of the table before it is shown.
     */
    public void End(){
        gameover = new Gameover(this);
        display.setCurrent(gameover);
    }
    /**
     * Sorts the six slots by score, highest first, swapping the names in step so each pair stays
     * together. For example, scores {50,0,0,0,0,120} become {120,50,0,0,0,0}: the large value
     * moves one place left per pass.
     */
    public void Sorting (){
       
	// An adjacent pair is swapped only when the left score is smaller, so equal scores keep their
	// order.
	for (int i = 0; i < scr.length; i++) {
	    xch = 0;
	    for (int j = 0; j < scr.length - i - 1; j++) 
		{ if (scr[j] < scr[j + 1]) 
		     {
		     temp = scr[j]; 
                     temp1=str[j];
		     scr[j] = scr[j + 1]; 
                     str[j]=str[j+1];
		     scr[j + 1] = temp; 
                     str[j+1]=temp1;
		     xch++;
		   }
		}
	    // A pass with no swaps means the array is already sorted, so the remaining passes are
	    // skipped.
	    if (xch == 0) {break;}
	    
	}
    }
    /**
     * Turns a string of hex digit pairs into bytes, high digit first. "7F" gives 7*16+15 = 127,
     * and "C8" gives 200, which the byte cast stores as -56.
     */
    public static byte[] hexToBytes(String s) {
    byte hexBytes[];

    // Upper-casing lets lowercase a–f use the same 'A'-based arithmetic as A–F.
    s = s.toUpperCase();
    // Integer division drops an odd final character, so "ABC" yields one byte.
    hexBytes = new byte[s.length() / 2];
    int sLenHalf = s.length() / 2;

    int k;
    int p = 0;
    for (int i = 0; i < sLenHalf; i++, p += 2) {
	if(s.charAt(p) >= '0' && s.charAt(p) <= '9') {
	    k  = s.charAt(p) - '0';
	} 
	else {
	    k  = s.charAt(p) - 'A' + 0x0a;
	}
	k <<= 4;
	if (s.charAt(p + 1) >= '0' && s.charAt(p + 1) <= '9') {
	    k += s.charAt(p + 1) - '0';
	} 
	else {
	    k += s.charAt(p + 1) - 'A' + 0x0a;
	}

	hexBytes[i] = (byte)k;
    }

    return hexBytes;
}

  /**
   * Reads up to b.length bytes of the resource f with one read call and builds a tone-format Sound
   * from them. Any exception is printed and null is returned.
   */
  public static Sound loadSound(MIDlet m, String f, byte[] b){
        Sound sound = null;
        try{
            DataInputStream dis = new DataInputStream(m.getClass().getResourceAsStream(f));
            // read returns how many bytes it filled, and that count sizes the copy. An empty
            // resource returns -1, so the negative array size throws and null comes back.
            byte[] data = new byte[dis.read(b)];
            // Copying out of b matters because every caller passes the same shared buffer, which
            // the next load overwrites.
            System.arraycopy(b, 0, data, 0, data.length);
            sound = new Sound(data, Sound.FORMAT_TONE);
            dis.close();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return sound;
    }
    //高得点の処理
          public boolean HighScore(int highScore) {
	    // Replaces the store's contents with a single one-byte record holding highScore. It
	    // returns true whether or not a RecordStoreException occurs.
	    RecordStore rs = null;
	    byte highScoreBuff[] = new byte[1];

	    try
	    {
		rs = RecordStore.openRecordStore(DBNAME, true);

		// A missing record 1 is not an error here; the old value is read and then discarded either
		// way.
		try {highScoreBuff = rs.getRecord(1);}
                catch (InvalidRecordIDException ire) {highScoreBuff[0] = 0;}

		rs.closeRecordStore();
		rs = null;
		// Deleting and recreating the store empties it, so the next addRecord gets ID 1 in the new
		// store, the ID that HighScoreDisplayDB reads.
		RecordStore.deleteRecordStore(DBNAME);
		rs = RecordStore.openRecordStore(DBNAME, true);

		highScoreBuff = new byte[1];
		// The cast keeps only the low 8 bits, so 200 is stored as -56.
		highScoreBuff[0] = (byte)highScore;
		
		rs.addRecord(highScoreBuff, 0, highScoreBuff.length);
		rs.closeRecordStore();
                return true;
	    }
	    catch (RecordStoreException rse){return true;}
   
      }
  /**
   * Returns the byte in record 1, or 0 when the record is absent or the store cannot be opened.
   */
  public byte HighScoreDisplayDB(){
	    RecordStore rs = null;
	    byte highScoreBuff[] = new byte[1];

	    byte highScore = 0;

	    try
	    {
		rs = RecordStore.openRecordStore(DBNAME, true);

		try
		{
		    // Only the first byte of the record is used.
		    highScoreBuff = rs.getRecord(1);
		    rs.closeRecordStore();
		    rs = null;

		    highScore = highScoreBuff[0];
		}
		catch (InvalidRecordIDException ire)
		{
		    highScore = 0;
		    highScoreBuff[0] = highScore;
		    rs.closeRecordStore();
		    rs = null;
		}
	    }
	    catch (RecordStoreException rse){}

	    return(highScore);
	}              //about high-score
    
      void restartGame(String stor){
          try
          {
            // These are the separators written in Entername.commandAction.
            // Example: "A@120/B*90~..." gives str[0]="A", scr[0]=120.
            str[0]=stor.substring(0,stor.indexOf('@'));
            // A missing separator makes indexOf return -1, and a non-numeric score fails parseInt.
            // Either exception is caught below, so the slots parsed before it keep their new
            // values and the rest keep their defaults.
            scr[0]=Integer.parseInt(stor.substring(stor.indexOf('@')+1,stor.indexOf('/')));
	    str[1]=stor.substring(stor.indexOf('/')+1,stor.indexOf('*'));
            scr[1]=Integer.parseInt(stor.substring(stor.indexOf('*')+1,stor.indexOf('~')));
            str[2]=stor.substring(stor.indexOf('~')+1,stor.indexOf('^'));
            scr[2]=Integer.parseInt(stor.substring(stor.indexOf('^')+1,stor.indexOf('(')));
            str[3]=stor.substring(stor.indexOf('(')+1,stor.indexOf(')'));
            scr[3]=Integer.parseInt(stor.substring(stor.indexOf(')')+1,stor.indexOf('!')));
            str[4]=stor.substring(stor.indexOf('!')+1,stor.indexOf('#'));
            scr[4]=Integer.parseInt(stor.substring(stor.indexOf('#')+1,stor.indexOf('%')));
            str[5]=stor.substring(stor.indexOf('%')+1,stor.indexOf('&'));
            // The last score runs to the end of the string, since no separator follows it.
            scr[5]=Integer.parseInt(stor.substring(stor.indexOf('&')+1,stor.length()));
	   

          }
          catch(Exception e)
          {System.out.println("Here is an exception in reading Game settings"+ e);
          }
       }  

    
        public void startApp() {
             // A resume after pauseApp goes on where it was: the load, the reset and the one
             // timer belong to the first start.
             if(display.getCurrent()!=null)return;
             // The stored table string is parsed into str and scr before any screen is shown.
             store=SaveGame.getGameData();
	restartGame(store);
         try
        {
        // An exception on any image skips every later load in this block and is swallowed, so
        // those Image fields stay null.
        gintro= Image.createImage("/intro.gif");
        load=Image.createImage("/loading.gif");
        menu=Image.createImage("/menu.gif");
        m2w= Image.createImage("/m2w.png");
        bul= Image.createImage("/bullet.gif");
        joy=Image.createImage("/joystick.png");
        gover= Image.createImage("/gameover.gif");
        people[0] = Image.createImage("/man.gif");
	people[1] = Image.createImage("/woman.gif");
        desk = Image.createImage("/fordesk.gif");
        user = Image.createImage("/user.gif");
        boss=Image.createImage("/boss.gif");
        secretary=Image.createImage("/secret.gif");
        rdfile=Image.createImage("/redfile.gif");
        yfile=Image.createImage("/bossfile.gif");
        donut=Image.createImage("/donut.gif");
        bonusImage=Image.createImage("/b.gif");
        spread=Image.createImage("/s.gif");
        star=Image.createImage("/star.gif");
        arrow=Image.createImage("/arrow.gif");
       
        
        }
       
        catch (Exception e) {}
       
        // state 0 is Intro's loading-bar screen. sely 70 with selno and no at 1 puts the menu
        // cursor on the first item, which is drawn at y 70.
        state = 0;cnt = 0;up = 0;down = 0;fire = 0;sound=0;
        selx = 0;sely = 70;selno = 1;no = 1;
        
        // The mover and timer here are locals. The 80 ms period sets the pace of every animation
        // and movement, because each tick produces one repaint.
        FieldMover mover = new FieldMover(this);
        Timer timer = new Timer();
        timer.schedule(mover, 0, 80);
        
        display.setCurrent(intro);
        // Starting values for the first game, which enters play with gend 0 and so does not go
        // through PlayAgain. secx starts at 180 here, against 130 in PlayAgain.
        colnol=0;colnor=5;secx=180; buly=200;  bulend=1; bulend1=1; bulend2=1; bulend3=1; 
        yfiley=10; yfilex=-50;
         rfend=1; level=1; scrt=5;rdmov=6; bossOn=1;
    lifeus=3;cmov=2;rfwait=30;toplayer=0;
         mrandom=new Random();            ranm=0;
while (ranm<30)
{
ranman[ranm]=Math.abs(mrandom.nextInt()%2);
ranm++;
}
	secrandom=new Random();
for(int ranse=0;ranse<100;ranse++)
{
// The first game draws secretary drop points from 10..119, a narrower range than PlayAgain's
// 10..159.
secnt[ranse] = Math.abs(secrandom.nextInt() % 110) + 10;
}
 rrandom=new Random();
rfran=Math.abs(rrandom.nextInt()%120);
bosrandom=new Random();
bosran=Math.abs(bosrandom.nextInt()%110)+8;
  
       

    }
    
    public void pauseApp() {
        
    }
    
    public void destroyApp(boolean unconditional) {
   
    }

 
    
    /**
     * The play screen. Its paint runs one full frame of game logic each time the timer asks for a
     * repaint.
     */
    public static class GameCanvas extends FullCanvas {
        public GameCanvas(AgencyInvaders gameMIDlet) {
            owner = gameMIDlet;
            // These two flags are set here and not read by the code in this class.
            owner.highscorecheck = true;
            owner.highscoretext = false;
            
            owner.w = getWidth();
            owner.h = getHeight();
  
        }

 /**
  * While not paused, each call draws and updates one frame in this order: desks, formation march,
  * shot hits, desk hits, shot flight, secretary, boss, red file, boss file, power-ups, star clear,
  * new red file, blink, score, level change, life check, player move. When paused, it only draws
  * the banner.
  */
 public void paint (Graphics g){     if(owner.checkPause==false){
             // game 1 tells the menu that a game is under way, so its first item reads
             // Continue2play. DirectGraphics is needed for the flipped and rotated sprite draws.
             owner.game=1;   DirectGraphics dg = DirectUtils.getDirectGraphics(g);                       
          g.setColor(0x4a8aca);   //blue
         g.fillRect(0,0,owner.w,owner.h);
                // tim counts frames from 0 to 143. Its parity alternates sprite flips, and tim %
                // 10 picks the frames on which the formation steps.
                owner.tim++;if(owner.tim==144)owner.tim=0;
           
    // Desks 0,3,4,7,8,11 are drawn upright and the others turned 90 degrees. Their hit boxes later
    // match this: 8 wide by 14 tall upright, 14 wide by 8 tall turned. A desk with dskc 1 is
    // destroyed and not drawn.
    for(int y=0;y<12;y++)
                       { if((y==0||y==3||y==4||y==7||y==8||y==11)&&owner.dskc[y]==0)
	                        g.drawImage(owner.desk,owner.deskx[y],owner.desky[y],Graphics.TOP | Graphics.LEFT);
		                    else if((y==1||y==2||y==5||y==6||y==9||y==10)&&owner.dskc[y]==0)
	                        dg.drawImage(owner.desk,owner.deskx[y],owner.desky[y],Graphics.TOP | Graphics.LEFT,DirectGraphics.ROTATE_90);}
      
                    // colnol and colnor are the outermost columns that still hold a live figure.
                    // Row 0's x for that column is tested, since every row shares the same x
                    // values. At the edge, dir moves on and offsety adds 4, so the formation drops
                    // 4 px and reverses. For example, moving left with xcord[0] at 1 adds 4 to
                    // offsety and sets dir to 1.
                    if(owner.xcord[owner.colnol]<2&&owner.dir==0){owner.offsety+=4;owner.dir++;}
                    if(owner.xcord[owner.colnor]>owner.w-11&&owner.dir==1){owner.offsety+=4;owner.dir++;}
                    // dir takes only 0 (move left) or 1 (move right); the right-edge step raises
                    // it to 2, which wraps back to 0 here.
                    if(owner.dir>1)owner.dir=0;
                    
                      // Row 0 is indices 0..5, and each later loop handles the next row of six.
                      // Alternate rows flip on opposite parities, so neighbouring rows face
                      // opposite ways in any frame.
                      for(int x=0;x<6;x++){
                                     if(owner.tim%2==0&&owner.kill[x]==1)
                                                  g.drawImage(owner.people[owner.ranman[x]],owner.xcord[x],owner.ycord[x]+owner.offsety,Graphics.TOP | Graphics.LEFT);
                                     if(owner.tim%2==1&&owner.kill[x]==1)
                                                  dg.drawImage(owner.people[owner.ranman[x]],owner.xcord[x],owner.ycord[x]+owner.offsety,Graphics.TOP | Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                     // Rows 0, 1 and 4 step cmov px on frames where tim % 10 is 0.
                                     if(owner.dir==1){if(owner.tim%10==0)owner.xcord[x]+= owner.cmov;}
	                                              
                                     else if(owner.dir==0){if(owner.tim%10==0)owner.xcord[x]-=owner.cmov;}
                                                 }
     
    
                    // Row 1 uses the opposite flip parity to row 0.
                    for(int x=6;x<12;x++){
	                            if(owner.tim%2==1&&owner.kill[x]==1)
	    g.drawImage(owner.people[owner.ranman[x]],owner.xcord[x],owner.ycord[x]+owner.offsety,Graphics.TOP | Graphics.LEFT);
                                  if(owner.tim%2==0&&owner.kill[x]==1)
	    dg.drawImage(owner.people[owner.ranman[x]],owner.xcord[x],owner.ycord[x]+owner.offsety,Graphics.TOP | Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                     if(owner.dir==1){if(owner.tim%10==0)owner.xcord[x]+= owner.cmov;}
                                         else if(owner.dir==0){if(owner.tim%10==0)owner.xcord[x]-= owner.cmov;}
                                  }


                                 for(int x=12;x<18;x++){
                                       if(owner.tim%2==0&&owner.kill[x]==1)
	     g.drawImage(owner.people[owner.ranman[x]],owner.xcord[x],owner.ycord[x]+owner.offsety,Graphics.TOP | Graphics.LEFT);
                                      if(owner.tim%2==1&&owner.kill[x]==1)
	   dg.drawImage(owner.people[owner.ranman[x]],owner.xcord[x],owner.ycord[x]+owner.offsety,Graphics.TOP | Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                      // Rows 2 and 3 step when tim % 10 is 3, three frames after
                                      // rows 0, 1 and 4.
                                      if(owner.dir==1){if(owner.tim%10==3)owner.xcord[x]+= owner.cmov;}
                                         else if(owner.dir==0){if(owner.tim%10==3)owner.xcord[x]-= owner.cmov;}
                                       }


                                for(int x=18;x<24;x++){
                                         if(owner.tim%2==1&&owner.kill[x]==1)
	      g.drawImage(owner.people[owner.ranman[x]],owner.xcord[x],owner.ycord[x]+owner.offsety,Graphics.TOP | Graphics.LEFT);
                                        if(owner.tim%2==0&&owner.kill[x]==1)
	    dg.drawImage(owner.people[owner.ranman[x]],owner.xcord[x],owner.ycord[x]+owner.offsety,Graphics.TOP | Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                    if(owner.dir==1){if(owner.tim%10==3)owner.xcord[x]+= owner.cmov;}
                                           else if(owner.dir==0){if(owner.tim%10==3)owner.xcord[x]-= owner.cmov;}
                                          }

       
                                
                                 for(int x=24;x<30;x++){
                                                if(owner.tim%2==0&&owner.kill[x]==1)
                                                  g.drawImage(owner.people[owner.ranman[x]],owner.xcord[x],owner.ycord[x]+owner.offsety,Graphics.TOP | Graphics.LEFT);
                                                if(owner.tim%2==1&&owner.kill[x]==1)
                                                  dg.drawImage(owner.people[owner.ranman[x]],owner.xcord[x],owner.ycord[x]+owner.offsety,Graphics.TOP | Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL); 
                                         if(owner.dir==1){if(owner.tim%10==0)owner.xcord[x]+= owner.cmov;}
                                           else if(owner.dir==0){if(owner.tim%10==0)owner.xcord[x]-= owner.cmov;}
                                       }
                                 
   // Column c holds indices c, c+6, c+12, c+18 and c+24. Each check moves the bound only from the
   // value the previous check set, so a run of empty left columns is walked again in full every
   // frame; colnol stops at 4. Example: indices 0, 6, 12, 18 and 24 all shot gives colnol 1.
   if((owner.kill[0]==0&&owner.kill[6]==0&&owner.kill[12]==0&&owner.kill[18]==0&&owner.kill[24]==0)) owner.colnol=1;
   if(owner.colnol==1&&owner.kill[1]==0&&owner.kill[7]==0&&owner.kill[13]==0&&owner.kill[19]==0&&owner.kill[25]==0)owner.colnol=2;
    if(owner.colnol==2&&owner.kill[2]==0&&owner.kill[8]==0&&owner.kill[14]==0&&owner.kill[20]==0&&owner.kill[26]==0)owner.colnol=3;
   if(owner.colnol==3&&owner.kill[3]==0&&owner.kill[9]==0&&owner.kill[15]==0&&owner.kill[21]==0&&owner.kill[27]==0)owner.colnol=4;
  // The same walk from the right, starting at column 5 and stopping at 1.
  if(owner.kill[5]==0&&owner.kill[11]==0&&owner.kill[17]==0&&owner.kill[23]==0&&owner.kill[29]==0)owner.colnor=4;
   if(owner.colnor==4&&owner.kill[4]==0&&owner.kill[10]==0&&owner.kill[16]==0&&owner.kill[22]==0&&owner.kill[28]==0)owner.colnor=3;
  if(owner.colnor==3&&owner.kill[3]==0&&owner.kill[9]==0&&owner.kill[15]==0&&owner.kill[21]==0&&owner.kill[27]==0)owner.colnor=2;
 if(owner.colnor==2&&owner.kill[2]==0&&owner.kill[8]==0&&owner.kill[14]==0&&owner.kill[20]==0&&owner.kill[26]==0)owner.colnor=1;
  // When all of row 1 (indices 6..11) is shot, row 0 moves down 17 px into the gap. toplayer keeps
  // this to once per level, until the level reset clears it.
  if(owner.kill[6]==0&&owner.kill[7]==0&&owner.kill[8]==0&&owner.kill[9]==0&&owner.kill[10]==0&&owner.kill[11]==0&&owner.toplayer==0){
       owner.ycord[0]+=17;owner.ycord[1]+=17;owner.ycord[2]+=17;owner.ycord[3]+=17;owner.ycord[4]+=17;owner.ycord[5]+=17;
      owner.toplayer=1;}   


	// Repaints the top 20-pixel strip in the background colour before the secretary and boss are
	// drawn into it.
	g.setColor(0x4a8aca);
        g.fillRect(0, 0,owner.w,20);
               
                      // Tests each live figure against the shot in flight. A hit needs the
                      // 5-px-wide shot wholly inside the figure's 17-px width, with its y at or
                      // above the figure's bottom.
                      for(int i=0;i<30;i++)
               {    if(owner.kill[i]!=0){
            
	     if(owner.spreadcnt==0)
             {  if(owner.bulx>=owner.xcord[i]&&owner.bulx+5<=owner.xcord[i]+17&&owner.buly<=owner.ycord[i]+17+owner.offsety&&owner.bulend==0)
                      {if(owner.bcnt==0)owner.bulend=1;
                      else if(owner.bcnt==1){owner.bulend=0;}
	              // lastHit records the last invader hit by a single shot. The star power-up below
	              // clears that invader's whole row.
	              owner.kill[i]=0;owner.lastHit=i; if(owner.sound==0){
                 // Every other Sound is stopped before this one plays, so only one tune sounds at
                 // a time. The sound value 0 means sound is on, as the menu's Sound(on) label
                 // shows.
                 owner.hit.setGain(100);         owner.hit.stop();owner.power.stop();owner.boss1.stop();owner.intros.stop();owner.over.stop();  owner.hurt.stop();  owner.hit.play(1);
              
               
                }}}
              
                
        
       
           else if(owner.spreadcnt==1)
           {
          
	      // With spread active, each of the three shots is tested on its own and ends at its first
	      // hit.
	      if(owner.bulx1>=owner.xcord[i]&&owner.bulx1+5<=owner.xcord[i]+17&&owner.buly1<=owner.ycord[i]+17+owner.offsety&&owner.bulend1==0){owner.bulend1=1;
	      owner.kill[i]=0; if(owner.sound==0){
                 owner.hit.setGain(100);        
owner.hit.stop();owner.power.stop();owner.boss1.stop();owner.intros.stop();owner.over.stop();  owner.hurt.stop();     
                 owner.hit.play(1);
              
               
                }  }
           if(owner.bulx2>=owner.xcord[i]&&owner.bulx2+5<=owner.xcord[i]+17&&owner.buly2<=owner.ycord[i]+17+owner.offsety&&owner.bulend2==0){owner.bulend2=1;
	      owner.kill[i]=0; if(owner.sound==0){
                  owner.hit.setGain(100);         owner.hit.stop();owner.power.stop();owner.boss1.stop();owner.intros.stop();owner.over.stop();       owner.hurt.stop(); owner.hit.play(1);
              
               
                  }    }
           if(owner.bulx3>=owner.xcord[i]&&owner.bulx3+5<=owner.xcord[i]+17&&owner.buly3<=owner.ycord[i]+17+owner.offsety&&owner.bulend3==0){owner.bulend3=1;
	       owner.kill[i]=0;if(owner.sound==0){
                   owner.hit.setGain(100);        owner.hit.stop();owner.power.stop();owner.boss1.stop();owner.intros.stop();owner.over.stop();     owner.hurt.stop();  owner.hit.play(1);
              
               
                 }    }
          
          
          // bulend gates the next FIRE, so a spread volley can be refired only after all three of
          // its shots have ended.
          if(owner.bulend1==1&&owner.bulend2==1&&owner.bulend3==1)
                owner.bulend=1;
          }							 
          } 	
          // The game ends once a figure's drawn y passes h-17, that is, reaches the player's row.
          if(owner.ycord[i]+owner.offsety>owner.h-17){owner.End();
          if(owner.sound==0){
                   owner.over.setGain(100);   owner.over.stop();owner.power.stop();owner.boss1.stop();owner.intros.stop();owner.hurt.stop();               owner.hit.stop(); owner.over.play(1);
              
               
                  }
          }
          
          
    
    
               }

                      
      // Desk hits use the shot's centre (x+4). The single shot is tested only while neither spread
      // nor star is active. A desk hit once is marked destroyed and never tested again.
      for(int y=0;y<12;y++)
            { if((y==0||y==3||y==4||y==7||y==8||y==11))
                         { if(owner.spreadcnt==0&&owner.starcnt==0)
                                     {
                                            // Example: desk 0 is at x 20, y 170. A shot at bulx 18
                                            // has its centre at 22, inside 20..28, so it hits once
                                            // buly+4 is at most 184.
                                            if((owner.bulx+4>owner.deskx[y]&&owner.bulx+4<owner.deskx[y]+8)&&owner.buly+4<=owner.desky[y]+14&&owner.dskc[y]!=1)
                                            {
                                              owner.dskc[y]=1;
                                                if(owner.bcnt==0)owner.bulend=1;
                                                else if(owner.bcnt==1)owner.bulend=0;
                                            }
                                    }
                                    else if(owner.spreadcnt==1)
                                       {
                                           // The spread tests also require the shot to be at or
                                           // below the desk's top, so a shot already past the desk
                                           // does not hit it.
                                           if(owner.bulx1+4>owner.deskx[y]&&owner.bulx1+4<owner.deskx[y]+8&&owner.buly1+4<=owner.desky[y]+14&&owner.buly1+4>=owner.desky[y]&&owner.dskc[y]!=1){
                                              owner.dskc[y]=1; owner.bulend1=1;}
	                                   
                                           if(owner.bulx2+4>owner.deskx[y]&&owner.bulx2+4<owner.deskx[y]+8&&owner.buly2+4<=owner.desky[y]+14&&owner.buly2+4>=owner.desky[y]&&owner.dskc[y]!=1){
                                              owner.dskc[y]=1; owner.bulend2=1;}
	                                   
                                           if(owner.bulx3+4>owner.deskx[y]&&owner.bulx3+4<owner.deskx[y]+8&&owner.buly3+4<=owner.desky[y]+14&&owner.buly3+4>=owner.desky[y]&&owner.dskc[y]!=1){
                                              owner.dskc[y]=1; owner.bulend3=1;}
	                                   
                                       }
                              }
                               
                             else if((y==1||y==2||y==5||y==6||y==9||y==10))
                          {    if(owner.spreadcnt==0&&owner.starcnt==0)
                                  {if((owner.bulx+4>owner.deskx[y]&&owner.bulx+4<owner.deskx[y]+14)&&owner.buly+4<=owner.desky[y]+8&&owner.dskc[y]!=1)
                                        {   owner.dskc[y]=1;
                                              if(owner.bcnt==0)owner.bulend=1;
                                              else if(owner.bcnt==1)owner.bulend=0;
                                            }    
                                           }
                                     else if(owner.spreadcnt==1)
                                    {if(owner.bulx1+4>owner.deskx[y]&&owner.bulx1+4<owner.deskx[y]+14&&owner.buly1+4<=owner.desky[y]+8&&owner.buly1+4>=owner.desky[y]&&owner.dskc[y]!=1){
                                          owner.dskc[y]=1; owner.bulend1=1;}
	                                   
                                           if(owner.bulx2+4>owner.deskx[y]&&owner.bulx2+4<owner.deskx[y]+14&&owner.buly2+4<=owner.desky[y]+8&&owner.buly2+4>=owner.desky[y]&&owner.dskc[y]!=1){
                                                 owner.dskc[y]=1; owner.bulend2=1;}
	                                   
                                           if(owner.bulx3+4>owner.deskx[y]&&owner.bulx3+4<owner.deskx[y]+14&&owner.buly3+4<=owner.desky[y]+8&&owner.buly3+4>=owner.desky[y]&&owner.dskc[y]!=1){
                                                 owner.dskc[y]=1; owner.bulend3=1;}
                                    }
                              }
                         }


                     // firebul is set by the first FIRE. A shot moves only while bulend is 0.
                     if(owner.firebul==1)        
                    {   if(owner.bulend==0)
          
                     { 
	       
	
	         // The single shot is a 4×4 yellow dot that rises 8 px a frame. In a spread volley,
	         // shot 1 goes up-left, shot 2 straight up and shot 3 up-right, 8 px on each axis.
	         if(owner.spreadcnt==0){g.setColor(255,255,0);g.fillArc(owner.bulx,owner.buly,4,4,0,360); owner.buly-=8; }
                    else if(owner.spreadcnt==1)
                    {g.setColor(255,255,0);
                     if(owner.bulend1==0)
	g.fillArc(owner.bulx1,owner.buly1,4,4,0,360);
                    if(owner.bulend2==0)
	g.fillArc(owner.bulx2,owner.buly2,4,4,0,360);
                     if(owner.bulend3==0)
	g.fillArc(owner.bulx3,owner.buly3,4,4,0,360);

                    owner.bulx1-=8;owner.buly1-=8; owner.buly2-=8; owner.buly3-=8; owner.bulx3+=8; 
                   }
                   }
                     

              // The single shot ends once above y 5. Spread shots end when shot 1 leaves the left
              // edge, shot 2 leaves the top, or shot 3 passes x 176, a fixed value rather than w.
              if(owner.spreadcnt==0)
                     {if(owner.buly<5)owner.bulend=1;}
                   else if(owner.spreadcnt==1)
                   {if(owner.bulx1<0)owner.bulend1=1; if(owner.buly2<0)owner.bulend2=1; if(owner.bulx3>176)owner.bulend3=1;}
        
          }
 
              // spreadShots/bonusShots/starShots count shots fired under each power-up in the FIRE
              // handler. The power-up is cleared on the first frame after its fourth shot is fired.
              if(owner.spreadShots>3){owner.spreadShots=0; owner.spreadcnt=0;}
              // The counters are raised by the FIRE handler, in priority spread, bonus, star, so
              // only one of them counts each shot.
              if(owner.bonusShots>3){owner.bonusShots=0; owner.bcnt=0;}
               if(owner.starShots>3){owner.starShots=0; owner.starcnt=0;}
    
   for(int i=0;i<30;i++)
    {
       
// Sums live invaders into liveCount (kill 1 = alive, 0 = shot). shotCount = 30 − liveCount
// is the number shot this level. liveCount is zeroed near the end of the frame.
owner.liveCount+=owner.kill[i]; 
}
   g.setColor(0,0,0);
                  // Figures are worth 20 points each through shotCount in the finalscor formula
                  // below.
                  owner.shotCount=30-owner.liveCount;
                 // A steady draw clears clife, which allows the next life loss. While blinking,
                 // the player shows on even frames only and clife stays set, so further hits
                 // during the blink cost no life.
                 if(owner.blinkuser==0)
                   {g.drawImage(owner.user,owner.ux,owner.h-22,Graphics.TOP | Graphics.LEFT);
                    owner.clife=0;}
                   else if(owner.blinkuser==1&&owner.tim%2==0) 
                     {g.drawImage(owner.user,owner.ux,owner.h-22,Graphics.TOP | Graphics.LEFT); }

 
                  // The secretary crosses the top strip right to left at 1 px a frame while scrt
                  // passes remain.
                  if(owner.scrt>0)
                    {
                    
                     g.drawImage(owner.secretary,owner.secx,5,Graphics.TOP | Graphics.LEFT);
                          owner.secx-=1;
                  
                   // At a drop point the value mod 5 picks the item: 0 donut, 1 bonus (level above
                   // 2), 2 spread, 3 star (level above 4); other cases drop nothing. Example: an
                   // entry of 37 gives 37 % 5 = 2, so a spread item starts falling at x 37, y 5.
                   if(owner.secx==owner.secnt[owner.scont])
                       {
                          if(owner.secnt[owner.scont]%5==0){owner.donutFalling=1; owner.donutx=owner.secx;owner.donuty=5;}
	                             
                          else if(owner.secnt[owner.scont]%5==1&&owner.level>2)
                                 {owner.bonusFalling=1; owner.bx=owner.secx; owner.by=5;}
                          else if(owner.secnt[owner.scont]%5==2){owner.spreadFalling=1; owner.spreadx=owner.secx;owner.spready=5;}
                          else if(owner.secnt[owner.scont]%5==3&&owner.level>4){owner.starFalling=1; owner.starx=owner.secx;owner.stary=5;}
                          // Clearing inrdonut re-arms catching for the next item. It happens at
                          // every drop point, including those where nothing drops.
                          owner.inrdonut=0;
                       }
                      // Each pass runs from 180 to -20. scrt counts the passes left this level,
                      // and scont moves on to the next entry of the 100-value secnt table,
                      // back to its first after the last.
                      if(owner.secx==-20){owner.secx=180;owner.scrt-=1; owner.scont=(owner.scont+1)%100;}
                    }
                 // Shooting the secretary ends her passes for this level and sends her back to x
                 // 180; it scores nothing and does not end the shot. With spread, the else-if
                 // chain tests only the first shot that matches.
                 if(owner.spreadcnt==0){if(owner.bulx>owner.secx&&owner.bulx+4<owner.secx+17&&owner.buly<24&&owner.buly>5){owner.scrt=0; owner.secx=180;}}
	             
                 else if(owner.spreadcnt==1){
                   if(owner.bulx1>owner.secx&&owner.bulx1+4<owner.secx+17&&owner.buly1<24&&owner.buly1>5){owner.scrt=0; owner.secx=180;}
	            else  if(owner.bulx2>owner.secx&&owner.bulx2+4<owner.secx+17&&owner.buly2<24&&owner.buly2>5){owner.scrt=0; owner.secx=180;}
	                else  if(owner.bulx3>owner.secx&&owner.bulx3+4<owner.secx+17&&owner.buly3<24&&owner.buly3>5){owner.scrt=0; owner.secx=180;}
                    }
              
                // The boss walks right 1 px a frame until shot. On reaching 180 it wraps to -20
                // and re-rolls its drop point in 8..167.
                if(owner.bossOn==1&&owner.bosskill==0)
                   {
                   g.drawImage(owner.boss,owner.bosx,5,Graphics.TOP | Graphics.LEFT);
                   owner.bosx+=1;
                   if(owner.bosx==180){owner.bosx=-20; owner.bosrandom=new Random(); owner.bosran=Math.abs(owner.bosrandom.nextInt()%160)+8;}
                 // The boss file starts from the boss's current x at y 5.
                 if(owner.bosx==owner.bosran)
                       { owner.bossFileFalling=1; owner.yfiley=5; owner.yfilex=owner.bosx;

                       }
                   }
 
              
		// A boss hit hides the boss through bosskill. bss lets the 50 points be added only once a
		// level, and the level change clears both flags.
		if(owner.spreadcnt==0){if(owner.bulx>=owner.bosx&&owner.bulx+4<=owner.bosx+17&&owner.buly<24&&owner.buly>5){owner.bosskill=1; if(owner.bss==0){ owner.scor+=50;
                if(owner.sound==0){
                  owner.boss1.setGain(100);     owner.hurt.stop();  owner.power.stop();owner.boss1.stop();owner.intros.stop(); owner.over.stop();     owner.hit.stop();   owner.boss1.play(1);
              
               
                 }
                 owner.bss=1;}}}
                  
	    else if(owner.spreadcnt==1)
                   {if(owner.bulx1>=owner.bosx&&owner.bulx1+4<=owner.bosx+17&&owner.buly1<24&&owner.buly1>5){owner.bosskill=1; if(owner.bss==0){owner.scor+=50;
                   if(owner.sound==0){
                   
                  owner.boss1.setGain(100);      owner.hurt.stop();   owner.power.stop();owner.boss1.stop();  owner.intros.stop();owner.over.stop();    owner.hit.stop();    owner.boss1.play(1);
              
               
                 }
                 owner.bss=1;}}
                   else if(owner.bulx2>=owner.bosx&&owner.bulx2+4<=owner.bosx+17&&owner.buly2<24&&owner.buly2>5){owner.bosskill=1;   if(owner.bss==0){owner.scor+=50;
              if(owner.sound==0){
                 
                  owner.boss1.setGain(100);    owner.hurt.stop();     owner.power.stop();owner.boss1.stop();   owner.intros.stop();owner.over.stop();  owner.hit.stop();    owner.boss1.play(1);
              
               
                 }
                 owner.bss=1;}}
                   else if(owner.bulx3>=owner.bosx&&owner.bulx3+4<=owner.bosx+17&&owner.buly3<24&&owner.buly3>5){owner.bosskill=1; if(owner.bss==0){owner.scor+=50;
                     if(owner.sound==0){
                   
                  owner.boss1.setGain(100);      owner.hurt.stop();     owner.power.stop();owner.boss1.stop();  owner.intros.stop();owner.over.stop();     owner.hit.stop();    owner.boss1.play(1);
              
               
                 }
                 owner.bss=1;}}


                   }
			    

                  // redFileOn stays 1 once the first red file has launched. rfend 0 means a file
                  // is in flight.
                  if(owner.redFileOn==1)
                   {
                      // The red file is drawn only while liveCount counts at least one live invader.
                      if(owner.tim%2==1&&owner.rfend==0&&owner.liveCount>0)
                       g.drawImage(owner.rdfile,owner.rdx,owner.rdy,Graphics.TOP | Graphics.LEFT);
                       else if(owner.tim%2==0&&owner.rfend==0&&owner.liveCount>0)
                  dg.drawImage(owner.rdfile,owner.rdx,owner.rdy,Graphics.TOP | Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                
                     // The file falls rdmov px a frame, and rdmov rises with the level, from 6 up
                     // to 17. Below y 210 it is finished.
                     if(owner.rfend==0)owner.rdy+=owner.rdmov;
                     if(owner.rdy>210)owner.rfend=1;
             // Any standing desk under the file's centre (rdx+7) is destroyed and the file ends.
             for(int y=0;y<12;y++)
            { if((y==0||y==3||y==4||y==7||y==8||y==11))
                         { if((owner.rdx+7>owner.deskx[y]&&owner.rdx+7<owner.deskx[y]+8)&&owner.rdy>owner.desky[y]&&owner.dskc[y]==0)
                                     {     owner.rfend=1; owner.dskc[y]=1;}
                         }
                    else if((y==1||y==2||y==5||y==6||y==9||y==10)&&owner.rdx+7>owner.deskx[y]&&owner.rdx+7<owner.deskx[y]+14&&owner.rdy>owner.desky[y]&&owner.dskc[y]==0)
                             {owner.rfend=1;
                                                owner.dskc[y]=1; } 
                       }
                           // Hitting the player ends the file and starts the blink. The clife test
                           // lets one blink cost at most one life.
                           if(owner.rdx>owner.ux-7&&owner.rdx+8<owner.ux+20&&owner.rdy>owner.h-24&&owner.rdy<owner.h-5){owner.blinkuser=1; owner.rfend=1;
                       if(owner.clife==0)
                         { owner.lifeus-=1;owner.clife=1;
              
                   if(owner.sound==0){
                  owner.hurt.setGain(100);       owner.hurt.stop(); owner.power.stop();owner.boss1.stop();   owner.intros.stop();owner.over.stop();     owner.hit.stop();  owner.hurt.play(1);
              
               
                  }
                    }
                 
                           }
	// Shooting the file gives 10 points only while it is in flight (rfend 0) and ends both the
	// shot and the file.
	if(owner.spreadcnt==0)
        {   if(owner.bulx>owner.rdx&&owner.bulx+4<owner.rdx+20&&owner.rdy+17>owner.buly&&owner.rfend==0)
              {owner.scor+=10; owner.bulend=1;owner.rfend=1;}
        }
	else if(owner.spreadcnt==1)
	{if(owner.bulx1>owner.rdx&&owner.bulx1+4<owner.rdx+20&&owner.rdy+17>owner.buly1){if(owner.rfend==0){owner.scor+=10;}owner.bulend1=1;owner.rfend=1;}
        else if(owner.bulx2>owner.rdx&&owner.bulx2+4<owner.rdx+20&&owner.rdy+17>owner.buly2){if(owner.rfend==0){owner.scor+=10;}owner.bulend2=1;owner.rfend=1;}
         else if(owner.bulx3>owner.rdx&&owner.bulx3+4<owner.rdx+20&&owner.rdy+17>owner.buly3){if(owner.rfend==0){owner.scor+=10;}owner.bulend3=1;owner.rfend=1;}
	}
                   }

               // The boss file falls 2 px a frame faster than red files. Hitting the player does
               // not end it, so clife is all that keeps a single fall to one lost life.
               if(owner.bossFileFalling==1)
                      {owner.yfend=0;
                       if(owner.tim%2==0) 
                        g.drawImage(owner.yfile,owner.yfilex,owner.yfiley,Graphics.TOP | Graphics.LEFT);
                       if(owner.tim%2==1) 
                   dg.drawImage(owner.yfile,owner.yfilex,owner.yfiley,Graphics.TOP | Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                   owner.yfiley+=owner.rdmov+2;
                   if(owner.yfiley>210){owner.bossFileFalling=0;owner.yfend=1;}
                  if(owner.yfilex>owner.ux-9&&owner.yfilex+8<owner.ux+20&&owner.yfiley+9>owner.h-24)
                        { owner.blinkuser=1; 
                        if(owner.clife==0)
                            { owner.lifeus-=1; owner.clife=1;
              
                if(owner.sound==0){
                        
                  owner.hurt.setGain(100);    owner.hurt.stop();  owner.power.stop();owner.boss1.stop();   owner.intros.stop();owner.over.stop();   owner.hit.stop();     owner.hurt.play(1);
          
               
                  }
                   }
                 
                               }
              		  

                    }

               // The donut spins by cycling four rotations on tim % 4 and falls 4 px a frame.
               // Catching it within the player's x range below h-21 adds a life. inrdonut then
               // blocks another catch until the next drop point.
               if(owner.donutFalling==1)                                            //donut
                   {  if(owner.tim%4==0)g.drawImage(owner.donut,owner.donutx,owner.donuty,Graphics.TOP | Graphics.LEFT);
                       if(owner.tim%4==1)dg.drawImage(owner.donut,owner.donutx,owner.donuty,Graphics.TOP | Graphics.LEFT,DirectGraphics.ROTATE_90);
                        if(owner.tim%4==2)dg.drawImage(owner.donut,owner.donutx,owner.donuty,Graphics.TOP | Graphics.LEFT,DirectGraphics.ROTATE_180);
                         if(owner.tim%4==3)dg.drawImage(owner.donut,owner.donutx,owner.donuty,Graphics.TOP | Graphics.LEFT,DirectGraphics.ROTATE_270);
                    owner.donuty+=4;
                     if(owner.donuty>210)owner.donutFalling=0;
                      if(owner.donuty>owner.h-21&&owner.donutx>owner.ux-4&&owner.donutx<owner.ux+8&&owner.inrdonut==0)
                         {  owner.lifeus+=1; owner.doncnt+=1; owner.inrdonut=1; owner.donutFalling=0;
              
                if(owner.sound==0){

                       owner.power.setGain(100); owner.hurt.stop();    owner.power.stop();owner.boss1.stop(); owner.intros.stop(); owner.over.stop();  owner.hit.stop(); owner.power.play(1);
                  }
                        }
                    }
        
               // The bonus item alternates between its image and a yellow bar each frame. Catching
               // it turns on shots that keep going after a hit, for the next four shots.
               if(owner.bonusFalling==1)                                               //bonus
                  {if(owner.tim%2==0)g.drawImage(owner.bonusImage,owner.bx,owner.by,Graphics.TOP | Graphics.LEFT);
	            
	             g.setColor(255,255,0);
                     if(owner.tim%2==1) g.fillRect(owner.bx+4,owner.by,4,11);
                 
                     owner.by+=4;
                     if(owner.by>210)owner.bonusFalling=0;
                   if(owner.by>owner.h-21&&owner.bx>owner.ux-4&&owner.bx<owner.ux+8&&owner.by<owner.h&&owner.inrdonut==0)
                          { owner.bcnt=1; owner.inrdonut=1;owner.bonusFalling=0;
              
                      if(owner.sound==0){
                  
                  owner.power.setGain(100);     owner.hurt.stop();    owner.power.stop();owner.boss1.stop();  owner.intros.stop();  owner.over.stop(); owner.hit.stop();  owner.power.play(1);
              
               
                    }
                      }
                    }
               
                // Catching the spread item turns on three-way volleys, which end after the fourth
                // volley is fired.
                if(owner.spreadFalling==1)                                              //spread
                   { if(owner.tim%2==0)g.drawImage(owner.spread,owner.spreadx,owner.spready,Graphics.TOP | Graphics.LEFT);
	             g.setColor(255,255,0);
                     if(owner.tim%2==1)g.fillRect(owner.spreadx+4,owner.spready,4,11);
                 
                     owner.spready+=4;
                     if(owner.spready>210)owner.spreadFalling=0;
                   if(owner.spready>owner.h-21&&owner.spreadx>owner.ux-4&&owner.spreadx<owner.ux+8&&owner.spready<owner.h&&owner.inrdonut==0)
                         {  owner.spreadcnt=1; owner.inrdonut=1; owner.spreadFalling=0;
                       if(owner.sound==0){
                   
                  owner.power.setGain(100);    owner.hurt.stop();     owner.power.stop();owner.boss1.stop();  owner.intros.stop(); owner.over.stop();   owner.hit.stop();   owner.power.play(1);
              
               
                                   }
                         }
                    }
               
                // Catching the star resets starShots, so the row clearing below waits for a star
                // shot to be fired.
                if(owner.starFalling==1)                                              //star

                   {   if(owner.tim%2==0)  g.drawImage(owner.star,owner.starx,owner.stary,Graphics.TOP | Graphics.LEFT);
	              g.setColor(255,255,0);
                     if(owner.tim%2==1)g.fillRect(owner.starx+4,owner.stary,4,11);
                   
                     owner.stary+=4;
                     if(owner.stary>210)owner.starFalling=0;
                  if(owner.stary>owner.h-21&&owner.starx>owner.ux-4&&owner.starx<owner.ux+8&&owner.stary<owner.h&&owner.inrdonut==0)
                             {  owner.starcnt=1; owner.inrdonut=1; owner.starShots=0; owner.starFalling=0;
                      if(owner.sound==0){
                 
                  owner.power.setGain(100);   owner.hurt.stop();      owner.power.stop();owner.boss1.stop();  owner.intros.stop();  owner.over.stop();    owner.hit.stop();  owner.power.play(1);
              
               
              }
                      }
                    }

                 // Once a star shot has ended, the whole row holding lastHit is cleared; lastHit 14
                 // clears indices 12..17. This repeats every frame while the conditions hold.
                 if(owner.starcnt==1&&owner.starShots>0&&owner.bulend==1)
                   {   if(0<=owner.lastHit&&owner.lastHit<=5)
                         {    owner.kill[0]=0; 
	            owner.kill[1]=0;
	            owner.kill[2]=0;
                    owner.kill[3]=0;
                    owner.kill[4]=0;
	            owner.kill[5]=0;

                        }
                      else if(6<=owner.lastHit&&owner.lastHit<=11)
                      {  owner.kill[6]=0; 
	            owner.kill[7]=0;
	            owner.kill[8]=0;
                    owner.kill[9]=0;
                    owner.kill[10]=0;
	            owner.kill[11]=0;

                      }
                      else if(12<=owner.lastHit&&owner.lastHit<=17)
                         {   owner.kill[12]=0; 
	            owner.kill[13]=0;
	            owner.kill[14]=0;
                    owner.kill[15]=0;
                    owner.kill[16]=0;
	            owner.kill[17]=0;

                    }
                    else if(18<=owner.lastHit&&owner.lastHit<=23)
                       {   owner.kill[18]=0; 
	            owner.kill[19]=0;
	            owner.kill[20]=0;
                    owner.kill[21]=0;
                    owner.kill[22]=0;
	            owner.kill[23]=0;

                       }
                    else if(24<=owner.lastHit&&owner.lastHit<=29)
                        {    owner.kill[24]=0; 
	            owner.kill[25]=0;
	            owner.kill[26]=0;
                    owner.kill[27]=0;
                    owner.kill[28]=0;
	            owner.kill[29]=0;

                         }
                    
                    }
                 
                
               
            
                               
          
                
               // A new red file launches only when no file and no player shot are in flight and
               // the level-start wait is over. It starts at a random figure, index 0..29.
               if(owner.rfend==1&&owner.bulend==1&&owner.rfwait==0)
                {    owner.rxrandom=new Random();
                     owner.rxran=Math.abs(owner.rxrandom.nextInt()%30);
                     owner.rdx=owner.xcord[owner.rxran];
                      owner.rdy=owner.ycord[owner.rxran]+owner.offsety;
     
                 // A shot figure passes the launch to the next live index, wrapping after 29.
                 // Example: 7 shot and 8 alive launches from 8. If all are shot, 30 steps return
                 // to the start index and the file does not launch.
                 if(owner.kill[owner.rxran]==0){
                      for(int z=0;z<30;z++)
                               {  if(owner.rxran>29)owner.rxran=0;  
                                                  if(owner.kill[owner.rxran]==0){owner.rxran=(owner.rxran+1)%30;}
                                                  else if(owner.kill[owner.rxran]==1){z=30;}
                               }
                       owner.rdx=owner.xcord[owner.rxran];
                      owner.rdy=owner.ycord[owner.rxran]+owner.offsety;
                         }
                
                         owner.redFileOn=1;
                         if (owner.kill[owner.rxran]!=0){owner.rfend=0;}
                    }
                 // rfwait starts at 30 each level and counts down one a frame. FIRE needs it below
                 // 20, so the first ten frames of a level allow no shots.
                 if(owner.rfwait>0)owner.rfwait--;
                  // blinktimer rises only on even frames, so the blink lasts 8 even frames, about
                  // 16 frames or 1.3 s at 80 ms.
                  if(owner.tim%2==0&&owner.blinkuser==1)
                   { owner.blinktimer+=1;
                    if(owner.blinktimer==8)
                      {owner.blinkuser=0; owner.blinktimer=0;}
                   }

                      // A finished level is worth 600, that is 30 figures × 20. Example: level 3,
                      // scor 60 and 12 figures shot gives 60 + 240 + 1200 = 1500.
                      owner.finalscor=owner.scor+(owner.shotCount*20)+((owner.level-1)*600);
                      if(owner.tim%2==0)g.setColor(0xff0000);
                     else if(owner.tim%2==1)g.setColor(0xfff600);
          // After the first level, the banner shows while no figure is alive or during the
          // level-start wait. Its colour alternates red and yellow by frame parity.
          if((owner.liveCount==0||owner.rfwait>0)&&owner.level!=1)
               {if(owner.level-1==1)g.drawString(" "+(owner.level-1)+" work shift completed",owner.w/2,(owner.h/2)+36,Graphics.TOP | Graphics.HCENTER);
                   else if(owner.level-1>1)g.drawString(" "+(owner.level-1)+" work shifts completed",owner.w/2,(owner.h/2)+36,Graphics.TOP | Graphics.HCENTER);
                         g.drawString("Score: "+owner.finalscor,owner.w/2,(owner.h/2)+24,Graphics.TOP | Graphics.HCENTER);
                       }
    
               // Key 0 sets scorecount to 15, so lives and score show in a black top bar for 15
               // frames, about 1.2 s.
               if(owner.showscore==1&&owner.scorecount>0)
                    {     g.setColor(0,0,0);
                          g.fillRect(0,0,owner.w,26);
                          g.drawImage(owner.user,(owner.w/2)+12,0,Graphics.TOP | Graphics.LEFT);
                          g.setColor(0xff0000);
                          g.drawString("  X  "+ owner.lifeus,(owner.w/2)+30,9,Graphics.TOP | Graphics.LEFT);
                          g.drawString("Score: "+owner.finalscor,5,9,Graphics.TOP | Graphics.LEFT);owner.scorecount--;
                     }
             	    // Zeroed so the next frame's sum of kill starts from nothing.
             	    owner.liveCount=0;

 // When all 30 are shot, the level goes up and the formation, desks and secretary passes are
 // reset.
 if(owner.shotCount==30)
  { 
  owner.level++;owner.scrt=5; owner.secx=180; owner.colnol=0; owner.colnor=5; owner.bulend=1;
    for(int y=0;y<12;y++){  owner.dskc[y]=0;}
    for(int x=0;x<30;x++){  owner.kill[x]=1;} owner.liveCount=0; owner.shotCount=0;
    // rdmov is the red file's fall speed and cmov the formation's step per move. Example: level 6
    // gives rdmov 10 and cmov 6. Above level 16 no branch matches, so the level-16 values carry
    // on.
    if(owner.level==2)
       {owner.rdmov=6;owner.bossOn=1; owner.bosskill=0;owner.cmov=5;}
    else if(owner.level==3)
       {owner.rdmov=7;owner.bossOn=1; owner.bosskill=0;owner.cmov=5;}
    else if(owner.level==4)
       {owner.rdmov=8;owner.bossOn=1; owner.bosskill=0;owner.cmov=5;}
    else if(owner.level==5)
       {owner.rdmov=9;owner.bossOn=1; owner.bosskill=0;owner.cmov=5;}
    else if(owner.level==6)
       {owner.rdmov=10;owner.bossOn=1; owner.bosskill=0; owner.cmov=6;}
    else if(owner.level==7)
       {owner.rdmov=11;owner.bossOn=1; owner.bosskill=0;owner.cmov=6;}
    else if(owner.level==8)
       {owner.rdmov=12;owner.bossOn=1; owner.bosskill=0;owner.cmov=6;}
    else if(owner.level==9)
       {owner.rdmov=13;owner.bossOn=1; owner.bosskill=0;owner.cmov=7;}
    else if(owner.level==10)
       {owner.rdmov=14;owner.bossOn=1; owner.bosskill=0;owner.cmov=7;}
    else if(owner.level==11)
       {owner.rdmov=15;owner.bossOn=1; owner.bosskill=0;owner.cmov=7;}
    else if(owner.level==12)
       {owner.rdmov=16;owner.bossOn=1; owner.bosskill=0;owner.cmov=8;}
    else if(owner.level==13)
       {owner.rdmov=17;owner.bossOn=1; owner.bosskill=0;owner.cmov=8;}
    else if(owner.level==14)
       {owner.rdmov=17;owner.bossOn=1; owner.bosskill=0;owner.cmov=8;}
    else if(owner.level==15)
       {owner.rdmov=17;owner.bossOn=1; owner.bosskill=0;owner.cmov=8;}
    else if(owner.level==16)
       {owner.rdmov=17;owner.bossOn=1; owner.bosskill=0;owner.cmov=8;}
  
 
  
         // Falling items are cleared and tim restarts at 0, so the new level's flip and step
         // timing begins from a known phase.
         owner.donutFalling=0; owner.bonusFalling=0; owner.spreadFalling=0; owner.starFalling=0; owner.tim=0; owner.offsety=0; owner.bss=0;
      
   	 owner.rfwait=30; 
             // Parking the shot at 2000 puts it outside every hit test until the next FIRE.
             owner.bulx=2000; owner.buly=2000; owner.toplayer=0;
             
    for (int i=0; i<30; i++){
        owner.xcord[i]=owner.x1cord[i];
       owner.ycord[i]=owner.y1cord[i];
    }
    }
              
                g.setColor(0x00ff00);
              
                    // Recomputed after a possible level change, which gives the same total.
                    // Example: at level 2 with 30 shot, 600 + 600 becomes 0 + 1200.
                    owner.finalscor=owner.scor+(owner.shotCount*20)+((owner.level-1)*600);
	                 if(owner.lifeus==0)
                       {   owner.End(); if(owner.sound==0){
                  owner.over.setGain(100);   owner.over.stop();  owner.power.stop();owner.boss1.stop();  owner.intros.stop();  owner.hurt.stop();    owner.hit.stop();   owner.over.play(1);
              
               
              }}
                    // heldDirection holds the direction key being held (1 left, 2 right, 0 none).
                    // The player moves 5 px per frame, kept within 0..w-13.
                    if(owner.heldDirection==2&&owner.ux<owner.w-13){ owner.ux+=5;}
                      else if(owner.heldDirection==1&&owner.ux>0){owner.ux-=5;}
                        // Ended shots are parked at y 1000, below the screen. Every hit test needs
                        // the shot at or above some target edge, so a parked shot hits nothing.
                        if(owner.bulend==1){owner.buly=1000;}
                       if(owner.bulend1==1){owner.buly1=1000;}
                       if(owner.bulend2==1){owner.buly2=1000;}
                       if(owner.bulend3==1){owner.buly3=1000;}
            
             
        
             // gamePaint stops at 2. scroll keeps repainting until it reaches 2, then sets the
             // pause once the canvas is no longer shown.
             owner.gamePaint++; 
        if(owner.gamePaint>=2){owner.gamePaint=2;}
        }

else{g.setColor(0x000000);  //black
         // In pause, all game updates sit in the other branch, so only this black strip and the
         // word PAUSED are drawn.
         g.fillRect(0,96,owner.w,16);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
            g.setColor(255, 255, 255);
             g.drawString("PAUSED",owner.w/2,owner.h/2-5,Graphics.TOP | Graphics.HCENTER);
    
      }
    }
       public void keyPressed (int keyCode){
        // Keys only record intent. Movement and shot flight happen in paint, one step per timer
        // frame.
        switch (getGameAction(keyCode)) {
            case Canvas.UP:
                if(owner.checkPause==false){   
                
               }
                break;
            case Canvas.LEFT:
                if(owner.checkPause==false){
                     // heldDirection stays set until the key is released, so holding a key keeps
                     // moving the player 5 px a frame.
                     owner.heldDirection=1;

                }
                break;
            case Canvas.RIGHT:
                if(owner.checkPause==false){
                    owner.heldDirection=2;

                }
                break;
            case Canvas.FIRE:
                if(owner.checkPause==false ){
                   
                               // A shot starts only when the previous one has ended (bulend 1) and
                               // at least ten frames of the level have passed. All four shot slots
                               // start at y 200 from the player's x, single at ux+8 and spread at
                               // ux+5.
                               if(owner.bulend==1&&owner.rfwait<20)
                                { owner.firebul=1; owner.buly=200; owner.bulx=owner.ux+8; owner.bulend=0; owner.bulend1=0; owner.bulend2=0; owner.bulend3=0;owner.bulx1=owner.ux+5; owner.bulx2=owner.ux+5; owner.bulx3=owner.ux+5; owner.buly1=200; owner.buly2=200; owner.buly3=200;
	                                  if(owner.spreadcnt==1){owner.spreadShots++;}
	                                  else if(owner.bcnt==1){owner.bonusShots++;}
                                          else if(owner.starcnt==1){owner.starShots++;}
                                   }
	                         
                }
                break;
            default:
                if (keyCode == KEY_NUM0&&owner.checkPause==false){owner.scorecount=15; owner.showscore=1;}
                // Going back to the menu leaves game at 1 and gend unchanged, so Continue2play
                // resumes without a reset.
                if (keyCode == KEY_SOFTKEY1&&owner.checkPause==false){owner.gamePaint=0;
                    owner.state=2;  owner.display.setCurrent(owner.intro);}
                // The right soft key toggles pause whether or not the game is paused, and the
                // repaint shows the change at once.
                if (keyCode == KEY_SOFTKEY2) {
                     owner.checkPause=!owner.checkPause;
                     repaint();
            }
                break;
        }
    }
    
       public void keyReleased( int keyCode ) {
        switch (getGameAction(keyCode)) {
            
            case Canvas.UP:
                if(owner.checkPause==false){}
             break;
            
            case Canvas.LEFT:
                
                // Releasing either LEFT or RIGHT stops the movement, even if the other key is
                // still held.
                if(owner.checkPause==false){owner.heldDirection=0;}
                break;
            
            case Canvas.RIGHT:
                
                if(owner.checkPause==false){ owner.heldDirection=0;}
                break;
        
        }
    }
    
       public void scroll() {
          // When the canvas has painted two frames and is no longer shown, checkPause is set.
          // Returning to it later therefore shows the PAUSED view until the right soft key is
          // pressed.
          if(owner.gameCanvas.isShown()||owner.gamePaint!=2){
	   repaint();
            
          }else{owner.checkPause=true; }
    }
    
       
    
      
       
       private AgencyInvaders owner;
    }
    
    public static class Gameover extends FullCanvas {
        public Gameover(AgencyInvaders gameMIDlet) {
            owner = gameMIDlet;
            // State 15 matches no branch in Intro.scroll or Intro.paint, so it holds until FIRE
            // or -6 here sets state 2.
            owner.state = 15;
            owner.gamePaint=0;
            owner.gend=1;
            owner.game=0;
            // Slot 5 is never shown in the top-score list, which shows slots 0..4. It holds the
            // new score so Sorting can rank it against the five shown.
            owner.scr[5]= owner.finalscor; 
       
           
        }
        
        public void paint(Graphics g) {
          
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, owner.w, owner.h);
            g.drawImage(owner.gover, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.setColor(255, 255, 255);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g.drawString("Score: "+owner.finalscor,owner.w/2,190,Graphics.TOP | Graphics.HCENTER);
        }
        
         public void keyPressed (int keyCode){
        	switch (getGameAction(keyCode)) {
        		case Canvas.FIRE:
                               // A score that is at most every shown entry goes straight to the
                               // menu, so a tie does not qualify. Example: with the table 120, 90,
                               // 50, 0, 0, a score of 0 returns to the menu, while 10 beats slot 3
                               // and opens name entry.
                               if(owner.finalscor<=owner.scr[0]&&owner.finalscor<=owner.scr[1]&&owner.finalscor<=owner.scr[2]&&owner.finalscor<=owner.scr[3]&&owner.finalscor<=owner.scr[4])
                           {owner.state=2;       owner.display.setCurrent(owner.intro);}
                            else {owner.nameForm = new Entername(owner); 
        owner.display.setCurrent(owner.nameForm);}
                           
        		break;
        		  default:
            

                // The left soft key skips name entry and leaves the table unchanged.
                if (keyCode == KEY_SOFTKEY1){
                     owner.state=2;      owner.display.setCurrent(owner.intro);}
        	}
        }
        
        private AgencyInvaders owner;
    }

    static class Entername extends Form implements CommandListener {
        private Command cmCancel;
        private Command cmOK;
        
        Entername(AgencyInvaders gameMIDlet) {
            super("Enter Your Name");
            owner = gameMIDlet;
            cmOK = new Command("OK", Command.SCREEN, 1);
            
            cmCancel = new Command("Cancel", Command.CANCEL, 1);
            
            // Each new form replaces owner.name, so commandAction reads the field of the latest
            // form. Names are limited to 7 characters.
            owner.name = new TextField("Your name:", "", 7, TextField.ANY);
            addCommand(cmOK);
            addCommand(cmCancel);
            append(owner.name);
            setCommandListener(this);
        }
        
        public void commandAction(Command command, Displayable displayable) {
            // OK with an empty name does nothing and the form stays shown.
            if (command == cmOK && owner.name.getString().length() != 0) {
                owner.name1 = owner.name.getString();
                // The separators written below would move restartGame's split: each becomes a space.
                for (int i = 0; i < 11; i++) owner.name1 = owner.name1.replace("@/*~^()!#%&".charAt(i), ' ');
                // The name joins the score Gameover placed in slot 5, and Sorting moves the pair
                // into place. The lowest pair ends in slot 5, which is not shown.
                owner.str[5] = owner.name1;
                owner.Sorting();
           // Writes the six name/score pairs with eleven distinct separators, and restartGame
           // splits on them in this same order, at the first occurrence of each.
           owner. store = owner.str[0] + "@" + owner.scr[0] + "/" + owner.str[1] + "*" + owner.scr[1] + "~" + owner.str[2] + "^" + owner.scr[2] + "(" + owner.str[3] + ")" + owner.scr[3] + "!" + owner.str[4] + "#" + owner.scr[4] + "%" + owner.str[5] + "&" + owner.scr[5];
              SaveGame.saveGame(owner.store);
                System.out.println("store " +owner.store);
                
                owner.gamePaint=0;
                owner.fire = 0;
                // gend 1 makes the next start from the menu run PlayAgain for a fresh game.
                owner.gend=1;
                owner.state=2;
                owner.display.setCurrent(owner.intro);
             
            }
            else if (command == cmCancel) {
                // Cancel returns to the menu without saving, so the new name and score are not
                // sorted in.
                owner.state=2;
                owner.display.setCurrent(owner.intro);
            }
        }
        
        private AgencyInvaders owner;
    }
    static class FieldMover extends TimerTask {
        FieldMover(AgencyInvaders gameMIDlet) {
            owner = gameMIDlet;
        }
        
        public void run() {
            // state 10 means play. Every other state, including 15 while the game-over screen
            // shows, drives the Intro screen.
            if (owner.state == 10) {
                owner.gameCanvas.scroll();
            }else{owner.intro.scroll(); }
           
        }
        
       
        private AgencyInvaders owner;
    }
    
    public static class Intro extends FullCanvas {   
       
        public Intro(AgencyInvaders gameMIDlet) {
            owner = gameMIDlet;      
            
        }
        

        /**
         * Draws the screen chosen by state. Menu selection changes state in scroll, and state 10
         * here hands over to the game canvas.
         */
        public void paint (Graphics g){
             DirectGraphics dg = DirectUtils.getDirectGraphics(g);
              // cnt rises on every paint, but only the loading screen reads it.
              owner.cnt++;
             if (owner.state == 0) {
              g.drawImage(owner.load, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.setColor(255, 0, 0);
            g.fillRect(39, 194, 105, 8);
            g.setColor(0,0,0);
            // The bar grows 5 px a frame, so at cnt 20 it is 100 px wide and the title screen
            // follows, with the intro tune played once at gain 60.
            g.fillRect(39, 192, (owner.cnt * 5), 8);
           if (owner.cnt >= 20) {
                owner.state=1;
                owner.cnt = 0;
                owner.introStep=0;
                owner.intros.setGain(60);
                owner.intros.play(1);
            }
        } else if (owner.state == 1) {
            // introStep 5 tells scroll that the title is up, so the next FIRE goes to the menu.
            owner.introStep = 5;
            // intcnt rises by two each paint and wraps after passing 10, so it reads 2, 4, 6, 8,
            // 10, 12, then 2 again. The joystick is hidden only at 10, once every six frames.
            owner.intcnt++;
           g.drawImage(owner.gintro, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.setColor(0, 0, 0);
            g.fillRect(39, 192, 105, 8);
            g.setColor(255, 255, 255);
            owner.intcnt++;
            if (owner.intcnt % 5 != 0) {
            	g.drawImage(owner.joy, 42, 192, Graphics.TOP | Graphics.LEFT);
}
          if (owner.intcnt > 10) owner.intcnt = 0;
        } else if (owner.state == 2) {
            // The menu cursor image is drawn at sely, which moves in 15 px steps over the seven
            // items from y 70 to 160. The selected item is red and the others yellow.
            g.drawImage(owner.menu, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(owner.bul, 25, owner.sely, Graphics.TOP | Graphics.LEFT);
            g.setColor(0x0);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                
             // The first item reads Continue2play while a game is under way, Play Again after a
             // game has ended, and otherwise Start2play.
             if(owner.gend==1)
               { 
                   if(owner.game==1)
                     {if(owner.no == 1){g.setColor(0xf30a14);}          //Line no;1
                      else{g.setColor(0xffcc00);}
                g.drawString("Continue2play", 50, 70, Graphics.TOP | Graphics.LEFT);}
                   else
                     {if(owner.no == 1){g.setColor(0xf30a14);}         //lin No:1
	              else  {g.setColor(0xffcc00);}
	         g.drawString("Play Again", 50, 70, Graphics.TOP | Graphics.LEFT);}
                 } 
            
             
    
          if(owner.gend!=1)
               { 
                   if(owner.game==1)
                     {if(owner.no == 1){g.setColor(0xf30a14);}          //Line no;1
                      else{g.setColor(0xffcc00);}
                g.drawString("Continue2play", 50, 70, Graphics.TOP | Graphics.LEFT);}
                   else
                     {if(owner.no == 1){g.setColor(0xf30a14);}         //lin No:1
	              else  {g.setColor(0xffcc00);}
	         g.drawString("Start2play", 50, 70, Graphics.TOP | Graphics.LEFT);}
                 }
	              


                  if(owner.no == 2){g.setColor(0xf30a14);g.drawString("Game2play", 50, 85, Graphics.TOP | Graphics.LEFT);}
            else{g.setColor(0xffcc00);g.drawString("Game2play", 50, 85, Graphics.TOP | Graphics.LEFT);}
            
            if(owner.no == 3){g.setColor(0xf30a14);g.drawString("How2play", 50, 100, Graphics.TOP | Graphics.LEFT);}
		else  {g.setColor(0xffcc00);g.drawString("How2play", 50, 100, Graphics.TOP | Graphics.LEFT);}
            // The label follows the sound flag, where 0 means sound is on.
            if(owner.no == 4) {g.setColor(0xf30a14); if(owner.sound==0){g.drawString("Sound(on)", 50, 115, Graphics.TOP | Graphics.LEFT);}
                                                 else{g.drawString("Sound(off)", 50, 115, Graphics.TOP | Graphics.LEFT);}}
		else  {g.setColor(0xffcc00);if(owner.sound==0){g.drawString("Sound(on)", 50, 115, Graphics.TOP | Graphics.LEFT);}
                                                 else{g.drawString("Sound(off)", 50, 115, Graphics.TOP | Graphics.LEFT);}}
            if(owner.no == 5) {g.setColor(0xf30a14);g.drawString("Top Score", 50, 130, Graphics.TOP | Graphics.LEFT);}
                else  {g.setColor(0xffcc00);g.drawString("Top Score", 50, 130, Graphics.TOP | Graphics.LEFT);}
            if(owner.no == 6){g.setColor(0xf30a14); g.drawString("About", 50, 145, Graphics.TOP | Graphics.LEFT);}
		else  {g.setColor(0xffcc00);g.drawString("About", 50, 145, Graphics.TOP | Graphics.LEFT);}
            if(owner.no == 7){g.setColor(0xf30a14);    g.drawString("Exit", 50, 160, Graphics.TOP | Graphics.LEFT);}
		else  {g.setColor(0xffcc00);g.drawString("Exit", 50, 160, Graphics.TOP | Graphics.LEFT);}
        } else if (owner.state == 3) {
            g.drawImage(owner.menu, 0, 0, Graphics.TOP | Graphics.LEFT);
      if(owner.storyPage==0)
               {
          
            g.setColor(0xffcc00);
            
            g.setFont(Font.getFont(
            Font.FACE_SYSTEM, 
            Font.STYLE_BOLD, 
            Font.SIZE_MEDIUM));
            g.drawString("Game2play ",getWidth()/2, 48, Graphics.TOP | Graphics.HCENTER);
            g.setFont(Font.getFont(
            Font.FACE_SYSTEM, 
            Font.STYLE_PLAIN, 
            Font.SIZE_SMALL));
            g.drawString("It’s Monday morning, and you are ",5, 60, Graphics.TOP | Graphics.LEFT);
            g.drawString("back at work after a peaceful ",5, 72, Graphics.TOP | Graphics.LEFT);
            g.drawString("weekend. The Agency Invaders ",5, 84, Graphics.TOP | Graphics.LEFT);
            g.drawString("can sense the relaxed attitude, ",5, 96, Graphics.TOP | Graphics.LEFT);
            g.drawString("so they decide to bring work  ",5, 108, Graphics.TOP | Graphics.LEFT);
            g.drawString("right up to your desk. You have  ",5, 120, Graphics.TOP | Graphics.LEFT);
            g.drawString("to shoot all the Agency Invaders  ",5, 132, Graphics.TOP | Graphics.LEFT);
            g.drawString("before they reach you and bury  ",5, 144, Graphics.TOP | Graphics.LEFT);
             g.drawString("you neck deep in work. Shoot the ",5, 156, Graphics.TOP |Graphics.LEFT);
             g.drawString("Boss for bonus points and ",5, 168, Graphics.TOP |Graphics.LEFT);
          
             dg.drawImage(owner.arrow,88,183,Graphics.TOP | Graphics.LEFT,DirectGraphics.ROTATE_270);
               }
else if(owner.storyPage==1)
   { 
    g.setColor(0xffcc00);
          
     dg.drawImage(owner.arrow,88,60,Graphics.TOP | Graphics.LEFT,DirectGraphics.ROTATE_90);
            g.setFont(Font.getFont(
            Font.FACE_SYSTEM, 
            Font.STYLE_PLAIN, 
            Font.SIZE_SMALL));
           
          g.drawString("collect power-ups that your ",5, 72, Graphics.TOP | Graphics.LEFT);
            g.drawString("secretary throws down to you.",5, 84, Graphics.TOP | Graphics.LEFT);
       
       
   }        
   
        } else if (owner.state == 4) {
            g.drawImage(owner.menu, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.setColor(0xffcc00);
            g.setFont(Font.getFont(
            Font.FACE_SYSTEM, 
            Font.STYLE_BOLD, 
            Font.SIZE_MEDIUM));
            g.drawString("How2play",getWidth()/2, 50, Graphics.TOP | Graphics.HCENTER);
            g.setFont(Font.getFont(
            Font.FACE_SYSTEM, 
            Font.STYLE_PLAIN, 
            Font.SIZE_SMALL));
            g.drawString("Press  LEFT to move left.",5, 63, Graphics.TOP | Graphics.LEFT);
             g.drawString("Press  RIGHT to move right.",5, 74, Graphics.TOP | Graphics.LEFT);
             g.drawString("Press  FIRE to shoot each ",5, 85, Graphics.TOP | Graphics.LEFT);
             g.drawString("file thrown at you.",5, 96, Graphics.TOP | Graphics.LEFT);
             g.drawString("Collect 20 points for shooting the ",5, 107, Graphics.TOP | Graphics.LEFT);
             g.drawString("Agency Invaders approaching you..",5, 118, Graphics.TOP | Graphics.LEFT);
             g.drawString("Collect 50 bonus points for ",5, 129, Graphics.TOP | Graphics.LEFT);
             g.drawString("shooting your Boss.",5, 140, Graphics.TOP | Graphics.LEFT);
             g.drawString("Collect 10 bonus points for ",5, 151, Graphics.TOP | Graphics.LEFT);
             g.drawString("shooting the red files. Press 0 to",5, 162, Graphics.TOP | Graphics.LEFT);
             g.drawString("view your current status.", 5, 173, Graphics.TOP | Graphics.LEFT);
          
        } else if (owner.state == 5) {
            g.drawImage(owner.menu, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.setColor(0xffcc00);
              g.setFont(Font.getFont(
            Font.FACE_SYSTEM, 
            Font.STYLE_BOLD, 
            Font.SIZE_SMALL));
            // Only slots 0..4 are listed; slot 5 holds the score waiting to be ranked.
            for (int i = 0; i < owner.scr.length - 1; i++) {
             g.drawString("" + owner.str[i], 10, (i * 15) + 60, Graphics.TOP | Graphics.LEFT);
             g.drawString("" + owner.scr[i], 80, (i * 15) + 60, Graphics.TOP | Graphics.LEFT);
            }
       
        } else if (owner.state == 6) {
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, owner.w, owner.h);
            g.drawImage(owner.menu, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.setColor(0xffcc00);
             g.setFont(Font.getFont(
            Font.FACE_SYSTEM, 
            Font.STYLE_BOLD, 
            Font.SIZE_SMALL));
           g.drawString("About",getWidth()/2, 45, Graphics.TOP | Graphics.HCENTER);
           g.setFont(Font.getFont(
            Font.FACE_SYSTEM, 
            Font.STYLE_PLAIN, 
            Font.SIZE_SMALL));
            g.drawString("Copyright ©"+ " Sample Studio Ltd.",5,60, Graphics.TOP | Graphics.LEFT);
           g.drawString("For any enquiries, send an email ",5,72, Graphics.TOP | Graphics.LEFT);
           g.drawString("to info@studio.example.",5,84, Graphics.TOP | Graphics.LEFT);
            g.drawString("Visit us at www.studio.example",5,96, Graphics.TOP | Graphics.LEFT);
       
        } else if (owner.state == 7) {
            // State 7 is set by choosing Exit, and the next paint ends the MIDlet.
            owner.destroyApp(false);
            owner.notifyDestroyed();
        }
        else if (owner.state == 10) {
          // gamePaint 0 makes GameCanvas.scroll repaint until two frames are drawn. After a game
          // has ended the state is reset first; otherwise play resumes where it was left.
          owner.gamePaint=0;
          if(owner.gend==1){   owner.PlayAgain(); owner.gend=0;}
          owner.display.setCurrent(owner.gameCanvas);
    
        }
    }
         
        
        public void scroll() {
            // Each branch consumes the latched fire. On the menu, FIRE opens the screen for item
            // no, and FIRE on an info screen returns to the menu, because no is unchanged there.
            // The title-screen test runs first, whatever the state.
            if (owner.fire == 1 && owner.introStep == 5) {owner.state = 2;  owner.introStep = 0;owner.fire =0;}
        else if(owner.fire ==1 && owner.state ==2&& owner.no==1)
                         { owner.state=10;
                            owner.fire=0;
                         
                         }
        
        else if(owner.fire ==1 && owner.state ==2&& owner.no==2)
                         { owner.state=3;
                            owner.fire=0;
                         
                         }
        else if(owner.fire ==1 && owner.state ==3&& owner.no==2)
                         { owner.state=2;
                            owner.fire=0;
                         
                         } 
         else if(owner.fire ==1 && owner.state ==2&&owner.no==3 )
                        { owner.state=4;
                            owner.fire=0;
                         } 
          else if(owner.fire ==1 && owner.state ==4&&owner.no==3 )
                         { owner.state=2;
                            owner.fire=0;
                         } 
           else if(owner.fire ==1 && owner.state ==2&&owner.no==4 && owner.sound==0)
                         { owner.sound=1;
                            owner.fire=0;
                        } 
          else if(owner.fire ==1 && owner.state ==2&&owner.no==4 && owner.sound==1)
                         { owner.sound=0;
                            owner.fire=0;
                        } 
           else if(owner.fire ==1 && owner.state ==2&&owner.no==5 )
                        { owner.state=5;
                            owner.fire=0;
                       } 
          else if(owner.fire ==1 && owner.state ==5&&owner.no==5 )
                         { owner.state=2;
                            owner.fire=0;
                        } 
           else if(owner.fire ==1 && owner.state ==2&&owner.no==6 )
                        { owner.state=6;
                            owner.fire=0;
                       } 
          else if(owner.fire ==1 && owner.state ==6&&owner.no==6 )
                         { owner.state=2;
                            owner.fire=0;
                        } 
  
           else if(owner.fire ==1 && owner.state ==2&&owner.no==7)
                             owner.state=7; 
       
     // Repainting on every tick keeps the loading bar and title blink moving without key input.
     repaint();
            
        }
      
        public void keyPressed( int keyCode ) {
   		switch( getGameAction( keyCode )) {
                    case Canvas.UP:
                        if (owner.state == 2) {
                        // Moving up from item 1 wraps to item 7: no drops to 0, which resets no
                        // and selno to 7 and sely to 160.
                        if (owner.selno > 1) {
                            owner.selno--;
                            owner.sely -= 15;
                        }
                        if (owner.selno <= 1) owner.selno = 1;
                        owner.no--;
                      if (owner.no < 1) {owner.fire = 0; owner.sely = 160; owner.selno = 7; owner.no = 7; }
                        
		}
    
    else if (owner.state == 3) {
    // The story screen has two pages, storyPage 0 and 1.
    owner.storyPage--;
    if(owner.storyPage<0)
        owner.storyPage=0;
}
                        break;
                    case Canvas.DOWN:
                        if (owner.state == 2) {
                       if (owner.selno <= 6) {
                            owner.selno++;
                            owner.sely += 15;
                            }
                        owner.no++;
                       // Moving down from item 7 wraps to item 1 with sely 70. selno is not raised
                       // first, because it is already 7.
                       if (owner.no > 7) {owner.fire = 0; owner.sely = 70; owner.selno = 1; owner.no = 1; }  
                       }
    
   else if (owner.state == 3) {
    owner.storyPage++;
    if(owner.storyPage>1)
       owner.storyPage=1;
  }
                        break;
                    case Canvas.FIRE:
                        // fire stays latched until scroll consumes it.
                        if (owner.fire == 0)owner.fire = 1;
                        break;
                    default:
                      
            

                         if (keyCode == KEY_SOFTKEY1){
                       // The left soft key acts like FIRE on these screens.
                       if(owner.fire==0){owner.fire=1;}}
    }
      } 
        private AgencyInvaders owner;
    }
    /**
     * True while the game is paused, either by the right soft key or by GameCanvas.scroll when the
     * canvas is hidden.
     */
    public boolean checkPause;
    
    /**
     * Frames painted since play was entered, capped at 2.
     */
    public int gamePaint;
    /**
     * no is the selected menu item, 1..7. gend 1 means the last game ended, so the next start
     * resets play.
     */
    int no,xy,gend;
    Display display;
    Intro intro;
    GameCanvas gameCanvas;
    Gameover gameover;
    /**
     * One buffer serves every loadSound call, which limits each tune file to 200 bytes.
     */
    byte[] soundBuffer = new byte[200];
    /**
     * These initializers run in order when the MIDlet object is created, before its constructor
     * body.
     */
    Sound intros = loadSound(this, "/intro.ott", soundBuffer);
       Sound over = loadSound(this, "/over.ott", soundBuffer);
       Sound hurt = loadSound(this, "/hurt.ott", soundBuffer);
       Sound hit = loadSound(this, "/hit.ott", soundBuffer);
      Sound power = loadSound(this, "/power.ott", soundBuffer);
      Sound boss1 = loadSound(this, "/boss1.ott", soundBuffer);
 
    FieldMover mover = new FieldMover(this);
        Timer timer = new Timer();
        

        public Image  bul,menu,load,m2w,gover,gintro,bg,joy;
       public Image[] people = new Image[2];
    /**
     * state picks the screen: 0 loading, 1 title, 2 menu, 3 story, 4 how to play, 5 top scores, 6
     * about, 7 exit, 10 play, 15 game over. fire is Intro's latched FIRE flag.
     */
    int state,cnt,introStep,selx,sely,selno,up, down, right, left, fire;	
    /**
     * sound 0 means sound is on and 1 means off. w and h are the canvas size.
     */
    int sound=0,w,h;
    int intcnt;
    /**
     * colnol and colnor are the outermost live columns, 0..5. game is 1 once a game frame has been
     * painted and is cleared at game over.
     */
    int  colnol, colnor,game, bulx, buly;
         int heldDirection;  
/**
 * Record store name used by HighScore and HighScoreDisplayDB.
 */
static final String DBNAME = "Test";
			public boolean highscorecheck = true;
			public boolean highscoretext = false;
        
         public Image man,desk,user,boss,secretary,rdfile,yfile,donut,bonusImage,spread,star,arrow;  
         /**
          * The formation uses the first 30 entries: index = row*6 + column, x = 20 + 20*column,
          * and y runs 30, 50, 70, 90, 110 by row. This array moves; the 1cord arrays hold the
          * starting copy.
          */
         public int[] xcord={20,40,60,80,100,120,20,40,60,80,100,120,20,40,60,80,100,120,20,40,60,80,100,120,20,40,60,80,100,120,20,40,60,80,100,120};  //people co-ordinates
          public int[] x1cord={20,40,60,80,100,120,20,40,60,80,100,120,20,40,60,80,100,120,20,40,60,80,100,120,20,40,60,80,100,120,20,40,60,80,100,120};
         public int[] ycord={30,30,30,30,30,30,50,50,50,50,50,50,70,70,70,70,70,70,90,90,90,90,90,90,110,110,110,110,110,110};     //people co-ordinates
         public int[] y1cord={30,30,30,30,30,30,50,50,50,50,50,50,70,70,70,70,70,70,90,90,90,90,90,90,110,110,110,110,110,110};
        /**
         * Spread volley positions: 1 goes up-left, 2 straight up, 3 up-right.
         */
        int buly1,buly2,buly3,bulx1,bulx2,bulx3;
        /**
         * 1 means the figure is alive, 0 shot. It uses the same index layout as xcord.
         */
        public int[] kill={1,1,1,1,1,1, 1,1,1,1,1,1, 1,1,1,1,1,1,    1,1,1,1,1,1, 1,1,1,1,1,1,    1,1,1,1,1,1};
        /**
         * Per-figure choice of people image, 0 or 1.
         */
        public int[] ranman=new int[30];    
        /**
         * Twelve desk pieces in three groups of four, at x 20, 70 and 120. Upright pieces sit at y
         * 170 and turned ones at 162.
         */
        public int[] deskx ={20,   20,      34, 40 ,    70, 70,      84, 90,      120,120,       134,140}; 
        public int[] desky= {170,  162,     162,170,    170,162,    162, 170,     170,162,      162,170}; 
        /**
         * dskc 1 marks a desk piece destroyed; it is reset each level and each new game.
         */
        public int[] dskc ={0,0, 0,0,0,0,0,0,0,0,0,0}, ukll={0,0, 0,0,0,0,0,0,0,0,0,0};
        int starShots;
        /**
         * The secretary's drop x positions, read in turn through scont.
         */
        public int[] secnt=new int[100];
        public Random mrandom,krandom,rrandom,rxrandom,secrandom,bosrandom;
        /**
         * tim is the frame counter 0..143, offsety the formation's total drop, and dir the march
         * direction (0 left, 1 right).
         */
        int tim, offsetx, offsety, dir, relim, chdir;
        /**
         * ux is the player's x. bulend 1 means no single shot is in flight, which FIRE requires.
         */
        int ranm,ux,bosx,secx,rdx, rdy, firebul, bulend;
        int liveCount;int action1,bossOn,redFileOn,bossFileFalling,donutFalling,bonusFalling,spreadFalling,starFalling;
        int yfiley,yfilex;
         /**
          * rfend 1 means no red file is in flight, and scrt counts the secretary's passes left.
          * inrdonut blocks catches until the next drop point. bcnt, spreadcnt and starcnt flag the
          * active power-ups. lifeus counts lives, and clife records a life lost during the current
          * blink. scor holds boss and red-file points, and bss marks the boss bonus as paid.
          */
         int rfend, rfran,rxran, uno,  blinkuser,blinktimer,
         shotCount,level,rdmov,scrt,scont, donutx,donuty,doncnt, inrdonut,
         bx,by,spreadx,spready,starx,stary,bcnt,spreadcnt,starcnt,
         bulend1,bulend2,bulend3,spreadShots,bonusShots,bosran,yfend,lastHit,
         bosskill,lifeus,clife,scor,rss,bss,finalscor,cmov,rfwait,takdonut,takstar,takb,taksplat,toplayer,storyPage,
         showscore,scorecount;
         


 /**
  * The serialized top-score table, in the separator format restartGame parses.
  */
 String store;
  String temp1,name1;
        /**
         * Six name slots paired by index with scr. Slots 0..4 are the shown table and slot 5 holds
         * a new entry.
         */
        String str[]={"A", "B", "C", "D", "E", "F"};
       
       

        int scr[] = { 0, 0, 0, 0, 0, 0};
        /**
         * Scratch values for Sorting's swaps and its count of swaps per pass.
         */
        public int temp;
        public int xch;  
        /**
         * Built during object creation, and its constructor assigns owner.name. Gameover builds a
         * new form each time name entry is needed.
         */
        public Entername nameForm = new Entername(this);
        public TextField name;
        
    }

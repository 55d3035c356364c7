package com.dalveren.react_lib.core;
import androidx.annotation.StyleableRes;

/**
 * Every field here is a static final int with a constant initializer, so Java treats it as a
 * compile-time constant and copies the number into each class that reads it. Changing a value here
 * does not reach already-compiled callers until they are rebuilt. Because they are constants, the
 * fields can also serve as switch case labels.
 */
public final class ColorResources {
  // Styleable attribute index constants.
  public static final class Styleable {
    @StyleableRes
    public static final int styleable5580=5580;

    @StyleableRes
    public static final int styleable5215=5215;

    @StyleableRes
    public static final int styleable5216=5216;

    @StyleableRes
    public static final int styleable4868=4868;

    @StyleableRes
    public static final int styleable5322=5322;

    @StyleableRes
    public static final int styleable5129=5129;

    @StyleableRes
    public static final int styleable4752=4752;

    @StyleableRes
    public static final int styleable4660=4660;

    @StyleableRes
    public static final int styleable4753=4753;

    @StyleableRes
    public static final int styleable5053=5053;

    @StyleableRes
    public static final int styleable5130=5130;

    @StyleableRes
    public static final int styleable4929=4929;

    @StyleableRes
    public static final int styleable4723=4723;

    @StyleableRes
    public static final int styleable4869=4869;

    @StyleableRes
    public static final int styleable4930=4930;

    @StyleableRes
    public static final int styleable4870=4870;

    @StyleableRes
    public static final int styleable4986=4986;

    @StyleableRes
    public static final int styleable4754=4754;

    @StyleableRes
    public static final int styleable4755=4755;

    @StyleableRes
    public static final int styleable4987=4987;

    @StyleableRes
    public static final int styleable5217=5217;

    @StyleableRes
    public static final int styleable4818=4818;

    @StyleableRes
    public static final int styleable5054=5054;

    @StyleableRes
    public static final int styleable5218=5218;

    @StyleableRes
    public static final int styleable5055=5055;

    @StyleableRes
    public static final int styleable4988=4988;

    @StyleableRes
    public static final int styleable5323=5323;

    @StyleableRes
    public static final int styleable4931=4931;

    @StyleableRes
    public static final int styleable4932=4932;

    @StyleableRes
    public static final int styleable4933=4933;

    @StyleableRes
    public static final int styleable4934=4934;

    @StyleableRes
    public static final int styleable5453=5453;

    @StyleableRes
    public static final int styleable5324=5324;

    @StyleableRes
    public static final int styleable4756=4756;

    @StyleableRes
    public static final int styleable5219=5219;

    @StyleableRes
    public static final int styleable5220=5220;

    @StyleableRes
    public static final int styleable5325=5325;

    @StyleableRes
    public static final int styleable4757=4757;

    @StyleableRes
    public static final int styleable4871=4871;

    @StyleableRes
    public static final int styleable4640=4640;

    @StyleableRes
    public static final int styleable4609=4609;

    @StyleableRes
    public static final int styleable4610=4610;

    @StyleableRes
    public static final int styleable4661=4661;

    @StyleableRes
    public static final int styleable4724=4724;

    @StyleableRes
    public static final int styleable4935=4935;

    @StyleableRes
    public static final int styleable4662=4662;

    @StyleableRes
    public static final int styleable4597=4597;

    @StyleableRes
    public static final int styleable4689=4689;

    @StyleableRes
    public static final int styleable4580=4580;

    @StyleableRes
    public static final int styleable4581=4581;

    @StyleableRes
    public static final int styleable4582=4582;

    @StyleableRes
    public static final int styleable4585=4585;

    @StyleableRes
    public static final int styleable4586=4586;

    @StyleableRes
    public static final int styleable4663=4663;

    @StyleableRes
    public static final int styleable4664=4664;

    @StyleableRes
    public static final int styleable4611=4611;

    @StyleableRes
    public static final int styleable4612=4612;

    @StyleableRes
    public static final int styleable4587=4587;

    @StyleableRes
    public static final int styleable4588=4588;

    /**
     * This holds the smallest value in the class, 4575. The values are not one contiguous run. For
     * example, 4575 through 4594 appear, but nothing between 5580 and 5549 is declared. Code must
     * not assume that every number between two constants has a field of its own.
     */
    @StyleableRes
    public static final int styleable4575=4575;

    @StyleableRes
    public static final int styleable4576=4576;

    @StyleableRes
    public static final int styleable4589=4589;

    @StyleableRes
    public static final int styleable4590=4590;

    @StyleableRes
    public static final int styleable4577=4577;

    @StyleableRes
    public static final int styleable4578=4578;

    @StyleableRes
    public static final int styleable4641=4641;

    @StyleableRes
    public static final int styleable4591=4591;

    @StyleableRes
    public static final int styleable4872=4872;

    @StyleableRes
    public static final int styleable4613=4613;

    @StyleableRes
    public static final int styleable4665=4665;

    @StyleableRes
    public static final int styleable4642=4642;

    @StyleableRes
    public static final int styleable4666=4666;

    @StyleableRes
    public static final int styleable4614=4614;

    @StyleableRes
    public static final int styleable4583=4583;

    @StyleableRes
    public static final int styleable5532=5532;

    @StyleableRes
    public static final int styleable4936=4936;

    @StyleableRes
    public static final int styleable4937=4937;

    @StyleableRes
    public static final int styleable5454=5454;

    @StyleableRes
    public static final int styleable5455=5455;

    @StyleableRes
    public static final int styleable4989=4989;

    @StyleableRes
    public static final int styleable5131=5131;

    @StyleableRes
    public static final int styleable5056=5056;

    @StyleableRes
    public static final int styleable4758=4758;

    @StyleableRes
    public static final int styleable5221=5221;

    @StyleableRes
    public static final int styleable4819=4819;

    @StyleableRes
    public static final int styleable5222=5222;

    @StyleableRes
    public static final int styleable5223=5223;

    @StyleableRes
    public static final int styleable4584=4584;

    @StyleableRes
    public static final int styleable5224=5224;

    @StyleableRes
    public static final int styleable5326=5326;

    @StyleableRes
    public static final int styleable5225=5225;

    @StyleableRes
    public static final int styleable5132=5132;

    @StyleableRes
    public static final int styleable4990=4990;

    @StyleableRes
    public static final int styleable4938=4938;

    @StyleableRes
    public static final int styleable5133=5133;

    @StyleableRes
    public static final int styleable4725=4725;

    @StyleableRes
    public static final int styleable5327=5327;

    @StyleableRes
    public static final int styleable5328=5328;

    @StyleableRes
    public static final int styleable5456=5456;

    @StyleableRes
    public static final int styleable5226=5226;

    @StyleableRes
    public static final int styleable4991=4991;

    @StyleableRes
    public static final int styleable5329=5329;

    @StyleableRes
    public static final int styleable5457=5457;

    @StyleableRes
    public static final int styleable5057=5057;

    @StyleableRes
    public static final int styleable5458=5458;

    @StyleableRes
    public static final int styleable5459=5459;

    @StyleableRes
    public static final int styleable4873=4873;

    @StyleableRes
    public static final int styleable4874=4874;

    @StyleableRes
    public static final int styleable5460=5460;

    @StyleableRes
    public static final int styleable5461=5461;

    @StyleableRes
    public static final int styleable5058=5058;

    @StyleableRes
    public static final int styleable4690=4690;

    @StyleableRes
    public static final int styleable4759=4759;

    @StyleableRes
    public static final int styleable4875=4875;

    @StyleableRes
    public static final int styleable4939=4939;

    @StyleableRes
    public static final int styleable5462=5462;

    @StyleableRes
    public static final int styleable5134=5134;

    @StyleableRes
    public static final int styleable5463=5463;

    @StyleableRes
    public static final int styleable5227=5227;

    @StyleableRes
    public static final int styleable4760=4760;

    @StyleableRes
    public static final int styleable5228=5228;

    @StyleableRes
    public static final int styleable5330=5330;

    @StyleableRes
    public static final int styleable5229=5229;

    @StyleableRes
    public static final int styleable5464=5464;

    @StyleableRes
    public static final int styleable5135=5135;

    @StyleableRes
    public static final int styleable5465=5465;

    @StyleableRes
    public static final int styleable4876=4876;

    @StyleableRes
    public static final int styleable4877=4877;

    @StyleableRes
    public static final int styleable5136=5136;

    @StyleableRes
    public static final int styleable4878=4878;

    @StyleableRes
    public static final int styleable4992=4992;

    @StyleableRes
    public static final int styleable5230=5230;

    @StyleableRes
    public static final int styleable5137=5137;

    @StyleableRes
    public static final int styleable4993=4993;

    @StyleableRes
    public static final int styleable5138=5138;

    @StyleableRes
    public static final int styleable5331=5331;

    @StyleableRes
    public static final int styleable4691=4691;

    @StyleableRes
    public static final int styleable4692=4692;

    @StyleableRes
    public static final int styleable4879=4879;

    @StyleableRes
    public static final int styleable5466=5466;

    @StyleableRes
    public static final int styleable5059=5059;

    @StyleableRes
    public static final int styleable5060=5060;

    @StyleableRes
    public static final int styleable4880=4880;

    @StyleableRes
    public static final int styleable5467=5467;

    @StyleableRes
    public static final int styleable5061=5061;

    @StyleableRes
    public static final int styleable5231=5231;

    @StyleableRes
    public static final int styleable5468=5468;

    @StyleableRes
    public static final int styleable5062=5062;

    @StyleableRes
    public static final int styleable5063=5063;

    @StyleableRes
    public static final int styleable5232=5232;

    @StyleableRes
    public static final int styleable5233=5233;

    @StyleableRes
    public static final int styleable5234=5234;

    @StyleableRes
    public static final int styleable4693=4693;

    @StyleableRes
    public static final int styleable5235=5235;

    @StyleableRes
    public static final int styleable5469=5469;

    @StyleableRes
    public static final int styleable5332=5332;

    @StyleableRes
    public static final int styleable5333=5333;

    @StyleableRes
    public static final int styleable5334=5334;

    @StyleableRes
    public static final int styleable5470=5470;

    @StyleableRes
    public static final int styleable5139=5139;

    @StyleableRes
    public static final int styleable5236=5236;

    @StyleableRes
    public static final int styleable5237=5237;

    @StyleableRes
    public static final int styleable5471=5471;

    @StyleableRes
    public static final int styleable5064=5064;

    @StyleableRes
    public static final int styleable5140=5140;

    @StyleableRes
    public static final int styleable5335=5335;

    @StyleableRes
    public static final int styleable5336=5336;

    @StyleableRes
    public static final int styleable5472=5472;

    @StyleableRes
    public static final int styleable4598=4598;

    @StyleableRes
    public static final int styleable5473=5473;

    @StyleableRes
    public static final int styleable5474=5474;

    @StyleableRes
    public static final int styleable5337=5337;

    @StyleableRes
    public static final int styleable5475=5475;

    @StyleableRes
    public static final int styleable5238=5238;

    @StyleableRes
    public static final int styleable5141=5141;

    @StyleableRes
    public static final int styleable5142=5142;

    @StyleableRes
    public static final int styleable5299=5299;

    @StyleableRes
    public static final int styleable4994=4994;

    @StyleableRes
    public static final int styleable5109=5109;

    @StyleableRes
    public static final int styleable5420=5420;

    @StyleableRes
    public static final int styleable4726=4726;

    @StyleableRes
    public static final int styleable4790=4790;

    @StyleableRes
    public static final int styleable4820=4820;

    @StyleableRes
    public static final int styleable4912=4912;

    @StyleableRes
    public static final int styleable5065=5065;

    @StyleableRes
    public static final int styleable5194=5194;

    @StyleableRes
    public static final int styleable4643=4643;

    @StyleableRes
    public static final int styleable4682=4682;

    @StyleableRes
    public static final int styleable4681=4681;

    @StyleableRes
    public static final int styleable4727=4727;

    @StyleableRes
    public static final int styleable4791=4791;

    @StyleableRes
    public static final int styleable5239=5239;

    @StyleableRes
    public static final int styleable5338=5338;

    @StyleableRes
    public static final int styleable5548=5548;

    @StyleableRes
    public static final int styleable4599=4599;

    @StyleableRes
    public static final int styleable4623=4623;

    @StyleableRes
    public static final int styleable4624=4624;

    @StyleableRes
    public static final int styleable4881=4881;

    @StyleableRes
    public static final int styleable4970=4970;

    @StyleableRes
    public static final int styleable4882=4882;

    @StyleableRes
    public static final int styleable4971=4971;

    @StyleableRes
    public static final int styleable5195=5195;

    @StyleableRes
    public static final int styleable4940=4940;

    @StyleableRes
    public static final int styleable5032=5032;

    @StyleableRes
    public static final int styleable4728=4728;

    @StyleableRes
    public static final int styleable4729=4729;

    @StyleableRes
    public static final int styleable4792=4792;

    @StyleableRes
    public static final int styleable5339=5339;

    @StyleableRes
    public static final int styleable5549=5549;

    @StyleableRes
    public static final int styleable5143=5143;

    @StyleableRes
    public static final int styleable5340=5340;

    @StyleableRes
    public static final int styleable5550=5550;

    @StyleableRes
    public static final int styleable5476=5476;

    @StyleableRes
    public static final int styleable4941=4941;

    @StyleableRes
    public static final int styleable5240=5240;

    @StyleableRes
    public static final int styleable5419=5419;

    @StyleableRes
    public static final int styleable5477=5477;

    @StyleableRes
    public static final int styleable4730=4730;

    @StyleableRes
    public static final int styleable4793=4793;

    @StyleableRes
    public static final int styleable5478=5478;

    @StyleableRes
    public static final int styleable4995=4995;

    @StyleableRes
    public static final int styleable4821=4821;

    @StyleableRes
    public static final int styleable4694=4694;

    @StyleableRes
    public static final int styleable4910=4910;

    @StyleableRes
    public static final int styleable4883=4883;

    @StyleableRes
    public static final int styleable5241=5241;

    @StyleableRes
    public static final int styleable5144=5144;

    @StyleableRes
    public static final int styleable5341=5341;

    @StyleableRes
    public static final int styleable5479=5479;

    @StyleableRes
    public static final int styleable4731=4731;

    @StyleableRes
    public static final int styleable4761=4761;

    @StyleableRes
    public static final int styleable4884=4884;

    @StyleableRes
    public static final int styleable4942=4942;

    @StyleableRes
    public static final int styleable4592=4592;

    @StyleableRes
    public static final int styleable5242=5242;

    @StyleableRes
    public static final int styleable5145=5145;

    @StyleableRes
    public static final int styleable4996=4996;

    @StyleableRes
    public static final int styleable5146=5146;

    @StyleableRes
    public static final int styleable5147=5147;

    @StyleableRes
    public static final int styleable5066=5066;

    @StyleableRes
    public static final int styleable5067=5067;

    @StyleableRes
    public static final int styleable4600=4600;

    @StyleableRes
    public static final int styleable5243=5243;

    @StyleableRes
    public static final int styleable5342=5342;

    @StyleableRes
    public static final int styleable5343=5343;

    @StyleableRes
    public static final int styleable5480=5480;

    @StyleableRes
    public static final int styleable5481=5481;

    @StyleableRes
    public static final int styleable5148=5148;

    @StyleableRes
    public static final int styleable4997=4997;

    @StyleableRes
    public static final int styleable4762=4762;

    @StyleableRes
    public static final int styleable5244=5244;

    @StyleableRes
    public static final int styleable4822=4822;

    @StyleableRes
    public static final int styleable4823=4823;

    @StyleableRes
    public static final int styleable4885=4885;

    @StyleableRes
    public static final int styleable4886=4886;

    @StyleableRes
    public static final int styleable4943=4943;

    @StyleableRes
    public static final int styleable5482=5482;

    @StyleableRes
    public static final int styleable5245=5245;

    @StyleableRes
    public static final int styleable5344=5344;

    @StyleableRes
    public static final int styleable4944=4944;

    @StyleableRes
    public static final int styleable5246=5246;

    @StyleableRes
    public static final int styleable4998=4998;

    @StyleableRes
    public static final int styleable4999=4999;

    @StyleableRes
    public static final int styleable5068=5068;

    @StyleableRes
    public static final int styleable5149=5149;

    @StyleableRes
    public static final int styleable5247=5247;

    @StyleableRes
    public static final int styleable5069=5069;

    @StyleableRes
    public static final int styleable5345=5345;

    @StyleableRes
    public static final int styleable4732=4732;

    @StyleableRes
    public static final int styleable5248=5248;

    @StyleableRes
    public static final int styleable4824=4824;

    @StyleableRes
    public static final int styleable5483=5483;

    @StyleableRes
    public static final int styleable5484=5484;

    @StyleableRes
    public static final int styleable5249=5249;

    @StyleableRes
    public static final int styleable5485=5485;

    @StyleableRes
    public static final int styleable5000=5000;

    @StyleableRes
    public static final int styleable4615=4615;

    @StyleableRes
    public static final int styleable4644=4644;

    @StyleableRes
    public static final int styleable5346=5346;

    @StyleableRes
    public static final int styleable5001=5001;

    @StyleableRes
    public static final int styleable4945=4945;

    @StyleableRes
    public static final int styleable5486=5486;

    @StyleableRes
    public static final int styleable4763=4763;

    @StyleableRes
    public static final int styleable5250=5250;

    @StyleableRes
    public static final int styleable4733=4733;

    @StyleableRes
    public static final int styleable5487=5487;

    @StyleableRes
    public static final int styleable4946=4946;

    @StyleableRes
    public static final int styleable5070=5070;

    @StyleableRes
    public static final int styleable5251=5251;

    @StyleableRes
    public static final int styleable5347=5347;

    @StyleableRes
    public static final int styleable5252=5252;

    @StyleableRes
    public static final int styleable5348=5348;

    @StyleableRes
    public static final int styleable5253=5253;

    @StyleableRes
    public static final int styleable5488=5488;

    @StyleableRes
    public static final int styleable5150=5150;

    @StyleableRes
    public static final int styleable5254=5254;

    @StyleableRes
    public static final int styleable5489=5489;

    @StyleableRes
    public static final int styleable5349=5349;

    @StyleableRes
    public static final int styleable5490=5490;

    @StyleableRes
    public static final int styleable5255=5255;

    @StyleableRes
    public static final int styleable5491=5491;

    @StyleableRes
    public static final int styleable5350=5350;

    @StyleableRes
    public static final int styleable5256=5256;

    @StyleableRes
    public static final int styleable5493=5493;

    @StyleableRes
    public static final int styleable5002=5002;

    @StyleableRes
    public static final int styleable5351=5351;

    @StyleableRes
    public static final int styleable5071=5071;

    @StyleableRes
    public static final int styleable5352=5352;

    @StyleableRes
    public static final int styleable5353=5353;

    @StyleableRes
    public static final int styleable5257=5257;

    @StyleableRes
    public static final int styleable5354=5354;

    @StyleableRes
    public static final int styleable5355=5355;

    @StyleableRes
    public static final int styleable5258=5258;

    @StyleableRes
    public static final int styleable5492=5492;

    @StyleableRes
    public static final int styleable5356=5356;

    @StyleableRes
    public static final int styleable5259=5259;

    @StyleableRes
    public static final int styleable5357=5357;

    @StyleableRes
    public static final int styleable4667=4667;

    @StyleableRes
    public static final int styleable4825=4825;

    @StyleableRes
    public static final int styleable4887=4887;

    @StyleableRes
    public static final int styleable5260=5260;

    @StyleableRes
    public static final int styleable5358=5358;

    @StyleableRes
    public static final int styleable5359=5359;

    @StyleableRes
    public static final int styleable4764=4764;

    @StyleableRes
    public static final int styleable5003=5003;

    @StyleableRes
    public static final int styleable5494=5494;

    @StyleableRes
    public static final int styleable5495=5495;

    @StyleableRes
    public static final int styleable5360=5360;

    @StyleableRes
    public static final int styleable5361=5361;

    @StyleableRes
    public static final int styleable5496=5496;

    @StyleableRes
    public static final int styleable5151=5151;

    @StyleableRes
    public static final int styleable5362=5362;

    @StyleableRes
    public static final int styleable5363=5363;

    @StyleableRes
    public static final int styleable5364=5364;

    @StyleableRes
    public static final int styleable5497=5497;

    @StyleableRes
    public static final int styleable5152=5152;

    @StyleableRes
    public static final int styleable5072=5072;

    @StyleableRes
    public static final int styleable5365=5365;

    @StyleableRes
    public static final int styleable4765=4765;

    @StyleableRes
    public static final int styleable5366=5366;

    @StyleableRes
    public static final int styleable5498=5498;

    @StyleableRes
    public static final int styleable4826=4826;

    @StyleableRes
    public static final int styleable5153=5153;

    @StyleableRes
    public static final int styleable4734=4734;

    @StyleableRes
    public static final int styleable4645=4645;

    @StyleableRes
    public static final int styleable5004=5004;

    @StyleableRes
    public static final int styleable5367=5367;

    @StyleableRes
    public static final int styleable5073=5073;

    @StyleableRes
    public static final int styleable5368=5368;

    @StyleableRes
    public static final int styleable4827=4827;

    @StyleableRes
    public static final int styleable5005=5005;

    @StyleableRes
    public static final int styleable5499=5499;

    @StyleableRes
    public static final int styleable5154=5154;

    @StyleableRes
    public static final int styleable4888=4888;

    @StyleableRes
    public static final int styleable5369=5369;

    @StyleableRes
    public static final int styleable4947=4947;

    @StyleableRes
    public static final int styleable5500=5500;

    @StyleableRes
    public static final int styleable4948=4948;

    @StyleableRes
    public static final int styleable5261=5261;

    @StyleableRes
    public static final int styleable5501=5501;

    @StyleableRes
    public static final int styleable5370=5370;

    @StyleableRes
    public static final int styleable5074=5074;

    @StyleableRes
    public static final int styleable4646=4646;

    @StyleableRes
    public static final int styleable5075=5075;

    @StyleableRes
    public static final int styleable5006=5006;

    @StyleableRes
    public static final int styleable4949=4949;

    @StyleableRes
    public static final int styleable5007=5007;

    @StyleableRes
    public static final int styleable5076=5076;

    @StyleableRes
    public static final int styleable5008=5008;

    @StyleableRes
    public static final int styleable5502=5502;

    @StyleableRes
    public static final int styleable5503=5503;

    @StyleableRes
    public static final int styleable4950=4950;

    @StyleableRes
    public static final int styleable5077=5077;

    /**
     * The declarations are not sorted by value. Here 4579 follows 5077 and precedes 4828. Nothing
     * in this class reads the fields by position, so their order carries no meaning. Adding,
     * moving or regrouping a field does not affect any other field's value.
     */
    @StyleableRes
    public static final int styleable4579=4579;

    @StyleableRes
    public static final int styleable4828=4828;

    @StyleableRes
    public static final int styleable4625=4625;

    @StyleableRes
    public static final int styleable4616=4616;

    @StyleableRes
    public static final int styleable4626=4626;

    @StyleableRes
    public static final int styleable4668=4668;

    @StyleableRes
    public static final int styleable4617=4617;

    @StyleableRes
    public static final int styleable4647=4647;

    @StyleableRes
    public static final int styleable4735=4735;

    @StyleableRes
    public static final int styleable4766=4766;

    @StyleableRes
    public static final int styleable4593=4593;

    @StyleableRes
    public static final int styleable4594=4594;

    @StyleableRes
    public static final int styleable4618=4618;

    @StyleableRes
    public static final int styleable4627=4627;

    @StyleableRes
    public static final int styleable5262=5262;

    @StyleableRes
    public static final int styleable5504=5504;

    @StyleableRes
    public static final int styleable5155=5155;

    @StyleableRes
    public static final int styleable5263=5263;

    @StyleableRes
    public static final int styleable5371=5371;

    @StyleableRes
    public static final int styleable5156=5156;

    @StyleableRes
    public static final int styleable5264=5264;

    @StyleableRes
    public static final int styleable5372=5372;

    @StyleableRes
    public static final int styleable4695=4695;

    @StyleableRes
    public static final int styleable4619=4619;

    @StyleableRes
    public static final int styleable4696=4696;

    @StyleableRes
    public static final int styleable4697=4697;
  }
}
